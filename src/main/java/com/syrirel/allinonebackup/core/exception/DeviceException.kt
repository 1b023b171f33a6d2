package com.syrirel.allinonebackup.core.exception

/** The phone's call log could not be read or written. */
class DeviceException : RuntimeException("The phone's call log could not be read or written")
