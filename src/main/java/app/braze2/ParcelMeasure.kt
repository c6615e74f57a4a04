package app.braze2

/** The app source parameter that every PDF ticket QR link carries (mfb_source=mfbapp). */
class ParcelMeasure
