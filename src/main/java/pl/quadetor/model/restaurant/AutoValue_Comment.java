/*
 * Holds a review comment's author, date and text with value equality, a matching hash and
 * toString. Nulls are stopped twice: each Builder setter throws NullPointerException on null, and
 * build() throws IllegalStateException naming every property never set. As a result the private
 * constructor only receives non-null values, and equals and hashCode can dereference the fields
 * without checks.
 */
package pl.quadetor.model.restaurant;

import org.joda.time.DateTime;

/**
 * Immutable value type. author, date and text are all required and never null.
 */
final class AutoValue_Comment extends Comment {

  private final String author;
  private final DateTime date;
  private final String text;

  private AutoValue_Comment(
      String author,
      DateTime date,
      String text) {
    this.author = author;
    this.date = date;
    this.text = text;
  }

  @Override
  public String author() {
    return author;
  }

  @Override
  public DateTime date() {
    return date;
  }

  @Override
  public String text() {
    return text;
  }

  @Override
  public String toString() {
    return "Comment{"
        + "author=" + author + ", "
        + "date=" + date + ", "
        + "text=" + text
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any Comment through its accessors. Date equality uses Joda's
    // DateTime.equals, which also compares the chronology and time zone, so the same instant in
    // two zones is not equal.
    if (o instanceof Comment) {
      Comment that = (Comment) o;
      return (this.author.equals(that.author()))
           && (this.date.equals(that.date()))
           && (this.text.equals(that.text()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and then XORs in
    // that field's hash, so equal comments give equal hashes.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= author.hashCode();
    h$ *= 1000003;
    h$ ^= date.hashCode();
    h$ *= 1000003;
    h$ ^= text.hashCode();
    return h$;
  }

  static final class Builder extends Comment.Builder {
    private String author;
    private DateTime date;
    private String text;
    Builder() {
    }
    @Override
    public Comment.Builder setAuthor(String author) {
      if (author == null) {
        throw new NullPointerException("Null author");
      }
      this.author = author;
      return this;
    }
    @Override
    public Comment.Builder setDate(DateTime date) {
      if (date == null) {
        throw new NullPointerException("Null date");
      }
      this.date = date;
      return this;
    }
    @Override
    public Comment.Builder setText(String text) {
      if (text == null) {
        throw new NullPointerException("Null text");
      }
      this.text = text;
      return this;
    }
    @Override
    public Comment build() {
      // Example: a builder given only setText("ok") fails with "Missing required properties:
      // author date".
      String missing = "";
      if (this.author == null) {
        missing += " author";
      }
      if (this.date == null) {
        missing += " date";
      }
      if (this.text == null) {
        missing += " text";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Comment(
          this.author,
          this.date,
          this.text);
    }
  }

}
