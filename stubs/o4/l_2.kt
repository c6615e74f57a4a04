// Stands in for the Adyen checkout Android SDK's card installment option (its obfuscated o4.l_2),
// which no registry serves: one row of the card view's installment list.
package o4

class l_2
