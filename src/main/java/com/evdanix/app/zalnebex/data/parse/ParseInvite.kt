/*
 * Reads the Parse class Invite, whose inviter and invitees point to ParseUser rows, and flattens
 * it into an Invite model of ids.
 */
package com.evdanix.app.zalnebex.data.parse

import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ParseUser
import com.parse.ktx.delegates.IntParseDelegate
import com.parse.ktx.delegates.ParseDelegate
import com.evdanix.app.zalnebex.data.model.Invite

@ParseClassName("Invite")
class ParseInvite : ParseObject() {

    val inviter by ParseDelegate<ParseUser>(null)

    val invitees by ParseDelegate<ParseUser>(null)

    val amount by IntParseDelegate(null)

}

/**
 * Only the users' objectIds are kept, not the ParseUser objects.
 */
val ParseInvite.asModel: Invite
    get() = Invite(objectId, inviter.objectId, invitees.objectId, amount, createdAt)
