// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources:
// its logger, under the obfuscated name the merged sources give it. It logs nothing.
package Qc

class c_2
