package configuration

import app.config4.AppFlavorResolver

/** The build's operator, whose currency is the default. */
class CurrencyEnvironment(val config: AppFlavorResolver)
