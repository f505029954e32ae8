/*
 * Part of the stand-in server (see StubServer): SearchOptions, the languages, countries and cities
 * of the users with how many users have each.
 */
package stubs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

class FilterCalls {
    static void register(StubServer server) {
        server.on("SearchOptions", request -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("languages", options(request.state, u -> u.language, "value", "language",
                    code -> new Locale(code).getDisplayLanguage(Locale.ENGLISH)));
            answer.put("countries", options(request.state, u -> u.country, "code", "country",
                    code -> new Locale("", code).getDisplayCountry(Locale.ENGLISH)));
            answer.put("cities", options(request.state, u -> u.city, "code", "name", code -> code));
            return answer;
        });
    }

    /** One entry per distinct non-empty value, by value: {codeKey, nameKey, count}. */
    private static List<Map<String, Object>> options(StubState state, Function<StubState.User, String> value,
                                                     String codeKey, String nameKey, Function<String, String> name) {
        Map<String, Integer> counts = new TreeMap<>();
        for (StubState.User user : state.users.values()) {
            String code = value.apply(user);
            if (code != null && !code.isEmpty()) {
                counts.merge(code, 1, Integer::sum);
            }
        }
        List<Map<String, Object>> options = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            Map<String, Object> option = new LinkedHashMap<>();
            option.put(codeKey, entry.getKey());
            option.put(nameKey, name.apply(entry.getKey()));
            option.put("count", entry.getValue());
            options.add(option);
        }
        return options;
    }
}
