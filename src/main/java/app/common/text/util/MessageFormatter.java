package app.common.text.util;

/** Joins a message and the value it reports. */
public class MessageFormatter {
  public static String format(String message, Object value) {
    // No separator is added, e.g. ("Count: ", 3) gives "Count: 3". A null value appends "null".
    return message + value;
  }
}
