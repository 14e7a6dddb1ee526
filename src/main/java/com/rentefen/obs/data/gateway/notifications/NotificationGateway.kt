/*
 * Holds a ServiceMarker as api and implements NotificationListener, adding no members.
 */
package com.rentefen.obs.data.gateway.notifications

import com.rentefen.obs.data.service.ServiceMarker

class NotificationGateway(@JvmField val api: ServiceMarker) : NotificationListener {

}
