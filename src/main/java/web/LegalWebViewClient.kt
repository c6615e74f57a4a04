package web

/**
 * The web client that the rebooking screen names: the app's shared web client
 * ([app.lannerio.LanneRioViewClient]), whose kind 1 serves the rebooking screen (it shows the page
 * once loaded, and on the shop's rebooking/success page hands the new order's number and download
 * hash to the screen's `mfb` bridge).
 */
typealias LegalWebViewClient = app.lannerio.LanneRioViewClient
