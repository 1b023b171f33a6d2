package app.core.network

/** Passed to a connection check by the screen that asks for it. */
class ConnectivityListener
