// Stands in for the Datadog Android SDK's process lifecycle callback (its internal interface U6.a_2),
// which no registry serves: told when the process starts (d), resumes (g), stops (a) or pauses (f).
package U6

interface a_2 {
    fun d()

    fun g()

    fun a()

    fun f()
}
