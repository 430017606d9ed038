package types;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/** The Gson type of a JSON list of strings. */
public final class StringListType extends TypeToken<List<String>> {
    public final Type type = getType();
}
