package app.core;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/** Java's form of Type::class, the key ServiceScope keeps services under. */
public final class ClassReferences {
    private ClassReferences() {
    }

    public static <T> KClass<T> forClass(Class<T> type) {
        return JvmClassMappingKt.getKotlinClass(type);
    }
}
