package com.rentefen.obs.data.database.entities.daos

import androidx.room.Dao

/**
 * The contacts DAO that ContactDaoImpl implements; its queries are those of EntityDao.
 */
@Dao
interface ContactDao : EntityDao
