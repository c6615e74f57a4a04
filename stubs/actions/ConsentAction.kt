// Stands in for the Usercentrics SDK's first-layer button actions (com.usercentrics.*, which no registry
// serves), under the name the sources give them (app.factory.CallbackAdapter's kind 28).
package actions

enum class ConsentAction { ACCEPT_ALL, DENY_ALL, MORE }
