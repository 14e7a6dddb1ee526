package com.rentefen.obs.data.service

// marker interface
interface ServiceMarker {}
