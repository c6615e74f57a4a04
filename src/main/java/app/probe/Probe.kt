package app.probe

/** What a rule of app.booking3.SharedHelpers looks at: the rule says whether it applies and computes its value. */
interface Probe
