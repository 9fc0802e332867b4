// Part of the stand-in for the app's HTTP backend: reading and writing the date-times the app
// sends ("2024-5-7", "2024-05-07 14", "2024-05-07 14:30", "2024-05-07 14:30:00").
package backend;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Times {

    static final DateTimeFormatter FULL = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern P = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})(?:[ T](\\d{1,2})(?::(\\d{1,2}))?(?::(\\d{1,2}))?)?");

    private Times() {
    }

    /**
     * The time written in s, or null when s holds none. Parts left out count from the start of
     * the period, or, when end is true, up to its last second ("2024-05-07" as an end is
     * 2024-05-07 23:59:59, "2024-05-07 14:30" is 14:30:59).
     */
    static LocalDateTime parse(String s, boolean end) {
        if (s == null) {
            return null;
        }
        Matcher m = P.matcher(s.trim());
        if (!m.find()) {
            return null;
        }
        LocalDateTime t = LocalDateTime.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)), 0, 0);
        if (m.group(4) == null) {
            return end ? t.plusDays(1).minusSeconds(1) : t;
        }
        t = t.withHour(Integer.parseInt(m.group(4)));
        if (m.group(5) == null) {
            return end ? t.plusHours(1).minusSeconds(1) : t;
        }
        t = t.withMinute(Integer.parseInt(m.group(5)));
        if (m.group(6) == null) {
            return end ? t.plusMinutes(1).minusSeconds(1) : t;
        }
        return t.withSecond(Integer.parseInt(m.group(6)));
    }

    static String format(LocalDateTime t) {
        return FULL.format(t);
    }

    static String now() {
        return format(LocalDateTime.now().withNano(0));
    }
}
