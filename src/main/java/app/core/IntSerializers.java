/*
 * Holds kotlinx's built-in Int serializer as a raw KSerializer constant. The private constructor
 * means the class is never instantiated.
 */
package app.core;

import kotlin.jvm.internal.IntCompanionObject;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/** kotlinx serializers of primitive values. */
public final class IntSerializers {
    public static final KSerializer INT = BuiltinSerializersKt.serializer(IntCompanionObject.INSTANCE);

    private IntSerializers() {
    }
}
