package com.syrirel.allinonebackup.core.exception

/** Call logs could not be stored in the app's database. */
class CacheException : RuntimeException("Call logs could not be stored in the app's database")
