// Stand-in for obfuscated helpers of the app's libraries: the view model of a class for an owner,
// and a number with two decimals.
package uaa05.ua88f.uaadb.ua88f;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.Locale;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class ua88f_2 {
    private ua88f_2() {
    }

    /** The owner's view model of that class, made on first use; qualifier and parameters unused. */
    public static <T extends ViewModel> T ꬳ(ViewModelStoreOwner owner, KClass<T> clazz, Object qualifier, Object parameters) {
        return new ViewModelProvider(owner).get(JvmClassMappingKt.getJavaClass(clazz));
    }

    /** The value with two decimals and a dot, as 1.50. */
    public static String ꩦ(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
