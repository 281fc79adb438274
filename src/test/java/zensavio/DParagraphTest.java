/*
 * Checks DParagraph through its public methods and its package-visible index arrays: how text
 * splits into word, punctuation and line chunks, how a span of words is cut back out, and which
 * match level or equality test holds between a short phrase and a position in a longer text.
 */
package zensavio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Tests of parsing, spanning, matching and comparing paragraphs.
 */
public class DParagraphTest {

  @Test
  public void parsesWordsPunctuationAndLines() {
    DParagraph p = new DParagraph("Hi, you");
    assertEquals(3, p.countChunks());
    assertEquals("Hi", p.getChunk(0));
    assertEquals(",", p.getChunk(1));
    assertEquals("you", p.getChunk(2));
    // Spaces are not chunks: "Hi" starts at offset 0, "," at 2 and "you" at 4, and wordIndex holds
    // the chunk numbers of the two words, skipping the comma.
    assertArrayEquals(new int[] {0, 2, 4}, p.textIndex);
    assertArrayEquals(new int[] {0, 2}, p.wordIndex);
    assertArrayEquals(new int[] {0}, p.lineIndex);
    assertNull(p.getWord(2));
    assertNull(p.getChunk(-1));
    assertEquals("hi", p.getCanonicalWord(0));

    DParagraph lines = new DParagraph("Hi, you\nall\n");
    assertEquals(2, lines.countLines());
    // The line starting at "all" begins at chunk 3, and the trailing newline opens no further
    // line.
    assertArrayEquals(new int[] {0, 3}, lines.lineIndex);

    DParagraph blank = new DParagraph("Hi\r\n\r\nyou");
    assertEquals(2, blank.countLines());
    // The empty line between the two line breaks adds no line, so "you" at chunk 1 starts the
    // second.
    assertArrayEquals(new int[] {0, 1}, blank.lineIndex);
  }

  @Test
  public void phraseSpanningWordsKeepsPunctuationAndRunsToTheEnd() {
    DParagraph p = new DParagraph("Hi, you all.\n");
    assertEquals("Hi, ", p.phraseSpanningWords(0, 1));
    // Word 3 is one past the last word, so the span runs to the end of the text and keeps the
    // final period and newline.
    assertEquals("you all.\n", p.phraseSpanningWords(1, 3));
  }

  @Test
  public void matchesGivesTheStrongestLevel() {
    DParagraph text = new DParagraph("Oh, Hi, you all");
    assertEquals(DParagraph.IDENTICAL, new DParagraph("Hi, you").matches(text, 1));
    assertEquals(DParagraph.SAME, new DParagraph("Hi you").matches(text, 1));
    assertEquals(DParagraph.CASE, new DParagraph("hi: YOU").matches(text, 1));
    assertEquals(DParagraph.NO_MATCH, new DParagraph("Hi, me").matches(text, 1));
    // Word 3 of the text is "all", which leaves too few words for the two-word phrase.
    assertEquals(DParagraph.NO_MATCH, new DParagraph("you all").matches(text, 3));
    assertEquals(DParagraph.NO_MATCH, new DParagraph("Hi you").matches(text, 1, 4));
    assertEquals(DParagraph.SAME, new DParagraph(".").matches(new DParagraph("")));
  }

  @Test
  public void equalsComparesPartsOrWords() {
    DParagraph text = new DParagraph("Hi, you");
    assertTrue(new DParagraph("Hi, you").equals(text));
    assertFalse(new DParagraph("Hi, you all").equals(text));
    assertTrue(new DParagraph("hi,").equalsIgnoreCase(text, 0));
    assertFalse(new DParagraph("hi; you").equalsIgnoreCase(text));
    assertTrue(new DParagraph("Hi you").equalsIgnorePunctuation(text));
    assertFalse(new DParagraph("hi you").equalsIgnorePunctuation(text));
    assertTrue(new DParagraph("YOU").equalsIgnoreCaseIgnorePunctuation(text, 1));
    assertFalse(new DParagraph("me").equalsIgnoreCaseIgnorePunctuation(text, 1));
  }
}
