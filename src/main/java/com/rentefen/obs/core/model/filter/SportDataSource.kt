/*
 * String-valued data source tagged SPORT, handing its entries straight to DataSourceImpl.
 */
package com.rentefen.obs.core.model.filter

class SportDataSource(override val items: List<DataSourceEntry<String>>) :
    DataSourceImpl<String>(type = DataSourceType.SPORT, items = items)
