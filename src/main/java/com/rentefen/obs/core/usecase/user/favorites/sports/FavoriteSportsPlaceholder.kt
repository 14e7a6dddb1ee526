/*
 * Empty class with no members, constructor parameters or behavior.
 */
package com.rentefen.obs.core.usecase.user.favorites.sports

class FavoriteSportsPlaceholder
