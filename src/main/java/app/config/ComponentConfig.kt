package app.config

/** The configuration a payment component is created with. */
class ComponentConfig(val data: ComponentConfigData)
