/*
 * Writes XML templates to a temporary folder and checks the sections StructFinder returns, each
 * flattened by describe into name=text| so that a whole result compares as one string.
 */
package zensavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Tests of finding the sections of a text through a template file.
 */
public class StructFinderTest {
  /**
   * Three sections, opened in the text by "To:", "Subject:" and "Dear all".
   */
  static final String MEMO =
      "<memo><to>To:</to><subject>Subject:</subject><body>Dear all</body></memo>";

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private StructFinder finder(String template) throws IOException {
    File file = folder.newFile("template.xml");
    Files.writeString(file.toPath(), template);
    return new StructFinder(file.getPath());
  }

  private static String describe(ArrayList<Section> sections) {
    StringBuilder sb = new StringBuilder();
    for (Section s : sections) sb.append(s.getName()).append('=').append(s.getText()).append('|');
    return sb.toString();
  }

  @Test
  public void findsEachSectionByItsHeading() throws IOException {
    ArrayList<Section> sections = finder(MEMO).execute(
        "MEMO\nTO: all staff\nSubject: holidays\ndear all, the office closes on Friday.\n");
    // The text before the first heading comes back as a section named root, and headings match
    // despite differences in case and punctuation, as with "TO:" and "dear all,".
    assertEquals("root=MEMO\n|to=TO: all staff\n|subject=Subject: holidays\n"
                 + "|body=dear all, the office closes on Friday.\n|", describe(sections));
  }

  @Test
  public void skipsAHeadingThatIsNotInTheText() throws IOException {
    ArrayList<Section> sections = finder(MEMO).execute("To: you\nDear all, hello");
    // The subject heading is absent, so that section is skipped, and with no text before "To:"
    // there is no root section.
    assertEquals("to=To: you\n|body=Dear all, hello|", describe(sections));
  }

  @Test
  public void textWithNoHeadingIsOneRootSection() throws IOException {
    ArrayList<Section> sections = finder(MEMO).execute("Nothing here");
    assertEquals("root=Nothing here|", describe(sections));
  }

  @Test
  public void missingOrMalformedTemplateGivesNoSections() throws IOException {
    String missing = new File(folder.getRoot(), "missing.xml").getPath();
    assertTrue(new StructFinder(missing).execute("To: you").isEmpty());
    // A file that does not exist and XML cut off mid-element both yield an empty list rather than
    // an exception.
    assertTrue(finder("<memo><to>").execute("To: you").isEmpty());
  }
}
