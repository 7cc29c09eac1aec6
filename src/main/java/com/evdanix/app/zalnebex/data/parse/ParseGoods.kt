/*
 * Binds the Parse class Goods to typed Kotlin properties through ktx delegates and turns a fetched
 * row into the app's Goods model.
 */
package com.evdanix.app.zalnebex.data.parse

import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ktx.delegates.IntParseDelegate
import com.parse.ktx.delegates.StringParseDelegate
import com.evdanix.app.zalnebex.data.model.Goods

@ParseClassName("Goods")
class ParseGoods : ParseObject() {

    var type by StringParseDelegate<String>(null) { it }

    var title by StringParseDelegate<String>(null) { it }

    var description by StringParseDelegate<String>(null) { it }

    var price by IntParseDelegate(null)

    var originPrice by IntParseDelegate(null)

}

/**
 * Argument order follows the Goods constructor; objectId comes from ParseObject itself.
 */
val ParseGoods.asModel: Goods
    get() = Goods(objectId, type, title, description, price, originPrice)
