/*
 * Declares a repository interface that has no members.
 */
package com.rentefen.obs.core.repository

interface NotificationsRepository {

}
