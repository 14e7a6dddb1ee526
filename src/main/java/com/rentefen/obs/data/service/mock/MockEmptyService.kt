/*
 * Implements ServiceMarker with no members, for places needing only a marker.
 */
package com.rentefen.obs.data.service.mock

import com.rentefen.obs.data.service.ServiceMarker

class MockEmptyService : ServiceMarker
