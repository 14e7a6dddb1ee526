package com.rentefen.obs.core.usecase.user

import com.rentefen.obs.core.repository.MediaRepository

/**
 * @param userRepository Repository for user data operations
 */
class UserUseCase(private val userRepository: MediaRepository)
