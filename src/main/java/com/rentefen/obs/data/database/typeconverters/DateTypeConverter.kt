/*
 * Room converters that store a Date as its epoch-millisecond Long and back, passing null through
 * both ways.
 */
package com.rentefen.obs.data.database.typeconverters

import androidx.room.TypeConverter
import java.util.Date

class DateTypeConverter {

  @TypeConverter
  fun toTimestamp(value: Date?): Long? = value?.time

  @TypeConverter
  fun toDate(value: Long?): Date? = value?.run { Date(this) }

}
