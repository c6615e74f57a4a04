// Stands in for one of the Datadog Android SDK's message lambdas (its class B7.i_2), which no registry
// serves: the warning that an SDK instance of a name is already registered.
package B7

class i_2(private val instanceName: String, private val kind: Int) : () -> String {
    override fun invoke(): String = "An SDK instance named $instanceName is already registered."
}
