package zensavio;

/**
 * A named piece of a text, as StructFinder finds it.
 */
public class Section {
  private String name;
  private String text;

  /**
   * Both values are stored as given; neither is checked for null.
   */
  public Section(String name, String text) {
    this.name = name;
    this.text = text;
  }

  public String getName() {
    return name;
  }

  public String getText() {
    return text;
  }
}
