/*
 * Declares a listener interface with no members; NotificationGateway implements it.
 */
package com.rentefen.obs.data.gateway.notifications

interface NotificationListener {

}
