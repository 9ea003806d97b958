/*
 * Describes each card network the pay code knows: its number prefix patterns, the number lengths
 * it accepts, its CVV length and its spacer offsets. The companion object maps a network to a
 * CardType. It maps a raw card number to one by first asking CardNetworkChecker.instance for a
 * network. A null network, whether passed in or returned by that lookup, resolves to the shared
 * UNKNOWN type, while each known network gets a freshly built instance on every call.
 */
package com.yandex.xplat.yandex.pay

/**
 * All five values are fixed at construction, and a null cardNetwork marks the UNKNOWN type.
 */
open class CardType(
    val cardNetwork: CardNetworks?,
    val patterns: List<CardNetworkNumberPattern>,
    val validLengths: List<Int>,
    val cvvLength: Int,
    val spacers: List<Int>
) {

    companion object {
        /**
         * Offsets 4 and 10, so the gap between them is 6 rather than the regular step of 4; only
         * the amex entry uses this list.
         */
        @JvmStatic
        val SPACERS_4_6: List<Int> = arrayListOf(4, 10)
        /**
         * Evenly spaced offsets 4, 8 and 12, used by every other entry here, including UNKNOWN.
         */
        @JvmStatic
        val REGULAR_SPACERS: List<Int> = arrayListOf(4, 8, 12)

        @JvmStatic
        fun getAllCardTypes(): List<CardType> {
            return listOf(
                CardNetworks.amex, CardNetworks.discover, CardNetworks.jcb, CardNetworks.maestro,
                CardNetworks.masterCard, CardNetworks.mir, CardNetworks.unionPay, CardNetworks.uzCard,
                CardNetworks.visa, CardNetworks.visaElectron
            ).map { cardTypeByNetwork(it) }
        }

        /**
         * Companion properties initialize from top to bottom, so this must stay below
         * REGULAR_SPACERS, or it would receive null. It has no patterns, accepts every length from
         * 12 to 19 (the same set as maestro) and uses a 3-digit CVV.
         */
        @JvmStatic
        val UNKNOWN = CardType(
            null,
            arrayListOf(),
            arrayListOf(12, 13, 14, 15, 16, 17, 18, 19),
            3,
            REGULAR_SPACERS
        )

        @JvmStatic
        fun cardTypeFromCardNumber(numStr: String): CardType {
            return cardTypeByNetwork(CardNetworkChecker.instance.lookup(numStr))
        }

        @JvmStatic
        fun cardTypeByNetwork(cardNetwork: CardNetworks?): CardType {
            // Null is handled before the when, so the branches below see only concrete networks,
            // and UNKNOWN is the one instance shared by all callers.
            if (cardNetwork == null) {
                return UNKNOWN
            }
            // Assigned exactly once, in whichever branch matches. Because it is read after the
            // when, every CardNetworks value needs a branch here or the code will not compile.
            val cardType: CardType
            when (cardNetwork) {
                // The only entry with a 4-digit CVV and the 4/10 spacers, and it accepts a single
                // length of 15.
                CardNetworks.amex -> {
                    cardType = CardType(
                        CardNetworks.amex,
                        arrayListOf(CardNetworkNumberPattern("34", null), CardNetworkNumberPattern("37", null)),
                        arrayListOf(15),
                        4,
                        SPACERS_4_6
                    )
                }
                CardNetworks.discover -> {
                    cardType = CardType(
                        CardNetworks.discover,
                        arrayListOf(
                        CardNetworkNumberPattern("6011", null),
                        CardNetworkNumberPattern("622126", "622925"),
                        CardNetworkNumberPattern("644", "649"),
                        CardNetworkNumberPattern("65", null)
                        ),
                        arrayListOf(16),
                        3,
                        REGULAR_SPACERS
                    )
                }
                CardNetworks.jcb -> {
                    cardType = CardType(
                        CardNetworks.jcb,
                        arrayListOf(
                        CardNetworkNumberPattern("3528", "3589")
                        ),
                        arrayListOf(16),
                        3,
                        REGULAR_SPACERS
                    )
                }
                CardNetworks.maestro -> {
                    cardType = CardType(
                        CardNetworks.maestro,
                        arrayListOf(
                        CardNetworkNumberPattern("50", null),
                        CardNetworkNumberPattern("56", "59"),
                        CardNetworkNumberPattern("61", null),
                        CardNetworkNumberPattern("63", null),
                        CardNetworkNumberPattern("66", "69")
                        ),
                        arrayListOf(12, 13, 14, 15, 16, 17, 18, 19),
                        3,
                        REGULAR_SPACERS
                    )
                }
                CardNetworks.masterCard -> {
                    cardType = CardType(
                        CardNetworks.masterCard,
                        arrayListOf(
                        CardNetworkNumberPattern("222100", "272099"),
                        CardNetworkNumberPattern("51", "55")
                        ),
                        arrayListOf(16),
                        3,
                        REGULAR_SPACERS
                    )
                }
                CardNetworks.mir -> {
                    cardType = CardType(
                        CardNetworks.mir,
                        arrayListOf(
                        CardNetworkNumberPattern("2200", "2204")
                        ),
                        arrayListOf(16, 17, 18, 19),
                        3,
                        REGULAR_SPACERS
                    )
                }
                CardNetworks.unionPay -> {
                    cardType = CardType(
                        CardNetworks.unionPay,
                        arrayListOf(
                        CardNetworkNumberPattern("35", null),
                        CardNetworkNumberPattern("62", null),
                        CardNetworkNumberPattern("88", null)
                        ),
                        arrayListOf(16, 17, 18, 19),
                        3,
                        REGULAR_SPACERS
                    )
                }
                // Eleven six-digit prefix entries, some with a second bound and some with null.
                CardNetworks.uzCard -> {
                    cardType = CardType(
                        CardNetworks.uzCard, arrayListOf(
                        CardNetworkNumberPattern("860002", "860006"),
                        CardNetworkNumberPattern("860008", "860009"),
                        CardNetworkNumberPattern("860011", "860014"),
                        CardNetworkNumberPattern("860020", null),
                        CardNetworkNumberPattern("860030", "860031"),
                        CardNetworkNumberPattern("860033", "860034"),
                        CardNetworkNumberPattern("860038", null),
                        CardNetworkNumberPattern("860043", null),
                        CardNetworkNumberPattern("860048", "860051"),
                        CardNetworkNumberPattern("860053", null),
                        CardNetworkNumberPattern("860055", "860060")
                      ), arrayListOf(16), 3, REGULAR_SPACERS
                    )
                }
                // Accepts lengths 13, 16, 18 and 19. Its single prefix "4" also begins every
                // visaElectron prefix, so a number can fit the patterns of both entries.
                CardNetworks.visa -> {
                    cardType = CardType(
                        CardNetworks.visa,
                        arrayListOf(
                        CardNetworkNumberPattern("4", null)
                        ),
                        arrayListOf(13, 16, 18, 19),
                        3,
                        REGULAR_SPACERS
                    )
                }
                // Accepts only length 16, against four lengths for visa.
                CardNetworks.visaElectron -> {
                    cardType = CardType(
                        CardNetworks.visaElectron,
                        arrayListOf(
                        CardNetworkNumberPattern("4026", null),
                        CardNetworkNumberPattern("417500", null),
                        CardNetworkNumberPattern("4405", null),
                        CardNetworkNumberPattern("4508", null),
                        CardNetworkNumberPattern("4844", null),
                        CardNetworkNumberPattern("4913", null),
                        CardNetworkNumberPattern("4917", null)
                        ),
                        arrayListOf(16),
                        3,
                        REGULAR_SPACERS
                    )
                }
            }
            return cardType
        }
    }

}
