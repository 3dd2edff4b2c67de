/*
 * Wraps two different suspending actions in one function object: each secondary constructor sets a
 * kind tag and stores its receiver in target and its extra argument in param2, and invoke picks a
 * branch by that tag. Kind 0 passes the database, flag and table names to o0 and hands the result
 * on; every other kind builds a value from the intent and model and passes it to q_2.r.emit.
 */
package androidx.room

import android.content.Intent
import com.google.android.play.core.hsdp.service.x
import com.unity3d.ads.adplayer.q_2
import com.unity3d.ads.core.data.model.a_2
import kotlinx.coroutines.CoroutineScope

/**
 * Suspending action that either runs an [o0] block on a writable connection of a
 * [RoomDatabase] or emits an ad player message built from an [Intent].
 */
class RoomSuspendAction private constructor(
    private val kind: Byte,
    private val target: Any,
    val param: Boolean,
    val param2: Any
) : suspend (CoroutineScope) -> Unit {

    constructor(model: a_2, intent: Intent, param: Boolean) : this(1, model, param, intent)

    /**
     * Kind 0 keeps the table names in param2, which invoke casts back to Array<String>.
     */
    constructor(database: RoomDatabase, param: Boolean, tables: Array<String>) : this(0, database, param, tables)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0.toByte() -> {
                // This cast smart-casts target for the next line and throws ClassCastException if
                // the tag and target disagree.
                target as RoomDatabase
                target.connectionManager.d.a(
                    false,
                    o0(target, param, param2 as Array<String>, null)
                )
            }
            else -> {
                val model = target as a_2
                // Both casts rely on the kind-1 constructor always pairing an a_2 target with an
                // Intent in param2.
                val intent = param2 as Intent
                com.unity3d.ads.adplayer.o0(
                    intent,
                    x.v0(model.b).toString(),
                    param,
                ).also { q_2.r.emit(it) }
            }
        }
    }
}
