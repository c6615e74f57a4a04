// Stands in for the element type that filters.ElementFilter (an outside filter, see there) is asked about.
package elements

interface Element
