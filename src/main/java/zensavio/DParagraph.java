package zensavio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * Parsed view of one paragraph: parts[] holds every non-whitespace chunk in order, and the index
 * arrays point into it. For "Hi, you" the parts are [Hi , you], textIndex is [0,2,4], wordIndex is
 * [0,2] and lineIndex is [0].
 */
public class DParagraph {
  String text            ; // printable text of paragraph
	String[] parts;      // part of paragraph (words, whitespace, etc.)
	int[] wordIndex;     // index into parts[] of words
	int[] lineIndex;     // index into parts[] of first word on each line
  int[] textIndex;     // index into text of each chunk
  
  public DParagraph(String paragraph) {// parse paragraph and construct parts[],
                                       // wordIndex[], lineIndex[] and
                                       // textIndex[]
    this.text = paragraph;

    // first split paragraph into words and punctuation
    ArrayList<String> chunks = splitWP();
    // now count non-whitespace chunks
    int nParts = 0;
    // Whitespace chunks are dropped, so parts[] is sized to the non-whitespace chunks only.
    for (String w : chunks) if (!isWhite(w)) nParts++;

    parts = new String[nParts];
    textIndex = new int[nParts];
    int wCount = 0;
    int lCount = 1;
    int chunkNum = 0;
    int textPtr = 0;
    // Starting true means an empty or all-whitespace paragraph ends with zero lines.
    boolean lastLineWhite = true; // so lCount is 1 less at the end
    for (String w : chunks) {
      if (isWhite(w)) {
        if (isEOL(w)) {
          // Only the first line end after a line's text opens a new line, so blank lines and \r\n
          // count as one line end, as in the lineIndex loop below.
          if (!lastLineWhite) lCount++;
          lastLineWhite = true;
        }
      } else {
        // Punctuation chunks go into parts[] but are not counted as words.
        if (!isPunct(w)) wCount++;
        textIndex[chunkNum] = textPtr;
        parts[chunkNum++] = canonicalizeApostrophe(w);
        lastLineWhite = false;
      }
      // textPtr advances over whitespace too, so textIndex gives true offsets into text.
      textPtr += w.length();
    }

    // A trailing line end would leave an empty last line, so it is not counted.
    if (lastLineWhite) lCount--;
    wordIndex = new int[wCount];
    int wordNum = 0;
    for (int i = 0; i < parts.length; i++) {
      if (!isPunct(parts[i])) wordIndex[wordNum++] = i;
    }

    lineIndex = new int[lCount];
    int lNum = 0;
    chunkNum = 0;
    // A line is recorded only at its first non-whitespace chunk, so blank lines add no entry here.
    boolean nextStartsLine = true;
    for (String w : chunks) {
      if (isWhite(w)) {
        if (isEOL(w)) nextStartsLine = true;
      } else {
        if (nextStartsLine) lineIndex[lNum++] = chunkNum;
        chunkNum++;
        nextStartsLine = false;
      }
    }
  }

  public String describe() {
    StringBuffer sb = new StringBuffer();
    sb.append("DParagraph: " + text);
    sb.append("\nChunks: ");
    for (String w : parts) {
      sb.append(w);
      sb.append(",");
    }
    sb.append("\nWord index: ");
    for (int i : wordIndex) {
      sb.append(i);
      sb.append(",");
    }
    sb.append("\nLine index: ");
    for (int i : lineIndex) {
      sb.append(i);
      sb.append(",");
    }
    sb.append("\nText index: ");
    for (int i : textIndex) {
      sb.append(i);
      sb.append(",");
    }
    sb.append("\n\n");
    return sb.toString();
  }

  /**
   * Order matters: the first whiteN characters are whitespace, and the first blankN of those is
   * the plain blank. Every index from whiteN on counts as punctuation.
   */
  static String delims = " \n\r.,:;-=\"\ufffd\ufffd/\\()";
  /**
   * The first character is the canonical apostrophe that the others are replaced with.
   */
  static String apostrophes = "\'`\ufffd\ufffd";
  static final int whiteN = 3; /*
                                * number of whitespace characters at //
                                * beginnning of delims
                                */
  static final int blankN = 1; /*
                                * number of blank whitespace characters at //
                                * beginnning of delims
                                */
  /**
   * Match levels, ordered from strongest (IDENTICAL) to NO_MATCH, so they can be compared
   * numerically.
   */
  static final int IDENTICAL = 5;
  static final int SAME = 4;
  static final int CASE = 3;
  static final int APPROX = 2;
  static final int CONTEXT = 1;
  static final int NO_MATCH = 0;

  static boolean isDelim(char c) {
    if (delims.indexOf(c) >= 0) return true;
    else return false;
  }

  static boolean isDelim(String word) {
    // Only the first character is tested, which is enough because the tokenizer returns each
    // delimiter as its own one-character token. An empty string would throw.
    return isDelim(word.charAt(0));
  }

  static boolean isPunct(char c) {
    // Characters not in delims give -1 and so are not punctuation.
    if (delims.indexOf(c) >= whiteN) return true;
    else return false;
  }

  static boolean isPunct(String word) {
    return isPunct(word.charAt(0));
  }

  static boolean isWhite(char c) {
    int place = delims.indexOf(c);
    if (-1 < place && place < whiteN) return true;
    else return false;
  }

  static boolean isWhite(String word) {
    return isWhite(word.charAt(0));
  }

  static boolean isEOL(char c) {
    int place = delims.indexOf(c);
    // Only the delimiters after the blank and before whiteN count as line ends.
    if (blankN <= place && place < whiteN) return true;
    else return false;
  }

  static boolean isEOL(String word) {
    return isEOL(word.charAt(0));
  }

  static boolean isMixed(String word) {
    // Math.abs is needed because numCaps is negative when the first character is not a capital.
    int caps = Math.abs(numCaps(word));
    if (caps > 0 && caps < word.length()) return true;
    else return false;
  }

  static boolean isCapitalizedMixed(String word) {
    // Without Math.abs this is true only when the first letter is a capital. "Hello" gives 1, but
    // "iPhone" gives -1 and so is false.
    int caps = numCaps(word);
    if (caps > 0 && caps < word.length()) return true;
    else return false;
  }

  static boolean isLower(String word) {
    // Zero means no capitals at all, whichever sign numCaps used.
    if (numCaps(word) == 0) return true;
    else return false;
  }

  static boolean isAllCaps(String word) {
    // Math.abs, as in isMixed, so a word like "1ABC" is all caps too.
    int caps = Math.abs(numCaps(word));
    int letters = numLetters(word);
    // A word with no letters counts as all caps, because 0 == 0.
    if (caps == letters) return true;
    else return false;
  }

  /**
   * Returns the number of capitals, negated unless the first character is a capital. "ABc" gives 2
   * and "aBC" gives -2.
   */
  static int numCaps(String text) {
    int ans = 0;
    int sgn = -1;
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      boolean isUpper = Character.isUpperCase(c);
      if (i == 0 && isUpper) sgn = 1;
      if (isUpper) ans++;
    }
    return (ans * sgn);
  }

  static int numApostrophes(String text) {
    int n = 0;
    int i = 0;
    // Counts only the canonical apostrophe, so the text should be canonicalized first.
    while ((i = text.indexOf(apostrophes.charAt(0), i)) >= 0) {
      n++;
      i++;
    }
    return n;
  }

  static int numLetters(String text) {
    int n = 0;
    for (int i = 0; i < text.length(); i++) {
      if (Character.isLetter(text.charAt(i))) n++;
    }
    return n;
  }

  static boolean hasApostrophe(String text) {
    for (int i = 0; i < apostrophes.length(); i++) {
      if (text.indexOf(apostrophes.charAt(i)) >= 0) return true;
    }
    return false;
  }

  static String canonicalizeApostrophe(String text) {
    // Starts at 1 because index 0 is the target character.
    for (int i = 1; i < apostrophes.length(); i++) {
      text = text.replace(apostrophes.charAt(i), apostrophes.charAt(0));
    }
    return text;
  }

  ArrayList<String> splitWP() {
    // break text of paragraph into alternating words and whitespace|"punctuation"
    StringTokenizer st = new StringTokenizer(text, delims, true);
    ArrayList<String> chunks = new ArrayList<String>();
    while (st.hasMoreTokens()) {
      chunks.add(st.nextToken());
    }
    return chunks;
  }

  public int countChunks() {
    return parts.length;
  }

  public int countWords() {
    return wordIndex.length;
  }

  public int countLines() {
    return lineIndex.length;
  }

  public String getChunk(int i) {
    // An index out of range returns null instead of throwing.
    if (i < 0 || i >= parts.length) return null;
    return parts[i];
  }

  public String getWord(int i) {
    if (i < 0 || i >= wordIndex.length) return null;
    return parts[wordIndex[i]];
  }

  public String getCanonicalWord(int i) {
    String w = getWord(i);
    return (w == null ? null : canonicalizeApostrophe(w.toLowerCase()));
  }

  public int getChunkIndexFromWord(int i) {
    // Out-of-range word numbers are clamped to 0 or parts.length, so callers can address the
    // positions before the first word and after the last.
    if (i < 0) return 0; // begin empty damage
    else if (i >= wordIndex.length) return parts.length; // end empty damage
    else return wordIndex[i]; // normal damage
  }

  public String phraseSpanningWords(int begword, int endword) {
    // return whitespace, punct, etc. included
    int begchunk = getChunkIndexFromWord(begword);
    // textIndex has no entry past the last chunk, so a span that runs to the end takes the rest of
    // the text.
    if (endword >= wordIndex.length) return text.substring(textIndex[begchunk]); // no
																																									// endchunk
    // for "endWord" after the end
    int endchunk = getChunkIndexFromWord(endword);
    // The result includes the whitespace and punctuation between words but stops before endword.
    // For example, words 0..1 of "Hi, you" give "Hi, ".
    return text.substring(textIndex[begchunk], textIndex[endchunk]);
  }

  String restWP() { // return the rest of the words, separated by " "
    StringBuffer rest = new StringBuffer();
    String sep = "";
    boolean seenFirst = false;
    for (int i = 0; i < parts.length; i++) {
      // isWhite never holds for parts[], since whitespace was removed, so this keeps only words.
      if (!(isWhite(parts[i]) || isPunct(parts[i]))) {
        // The first word is skipped, so "a b c" gives "b c".
        if (seenFirst) {
          rest.append(sep);
          rest.append(parts[i]);
          sep = " ";
        }
        seenFirst = true;
      }
    }
    return rest.toString();
  }

  public String toString() {
    return "<DParagraph: " + text + ">";
  }

  /**
   * The range is counted in the other paragraph's words. This paragraph must have exactly
   * endWord-startWord words.
   */
  public int matches(DParagraph other, int startWord, int endWord) { // return IDENTICAL,
																																			// SAME,
																																			// CASE,
																																			// APPROX,
																																			// or
																																			// NO_MATCH
																																			// if
																																			// these
																																			// two
																																			// paragraphs
																																			// equal
																																			// in
																																			// words
																																			// form
																																			// startWord
																																			// (inclusive)
																																			// to
																																			// endWord
																																			// (exclusive)
																																			// of
																																			// other
																																			// paragraph
  	
    int nWords = countWords();
    if (!(nWords == endWord - startWord)) return NO_MATCH;
    if (!(startWord >= 0 && endWord <= other.countWords())) return NO_MATCH; // end
																																							// empty
																																							// damage
    // startWord may equal the word count when this paragraph has no words; it then gives the end.
    int startChunk = other.getChunkIndexFromWord(startWord);
    // endWord may equal the word count, which means the span runs through the last chunk.
    int endChunk = other.getChunkIndexFromWord(endWord);
    boolean perfectMatch = true;
    // IDENTICAL requires the same chunks, punctuation included. Otherwise only the words are
    // compared.
    if (parts.length == endChunk - startChunk) {
      for (int i = 0; i < parts.length; i++) {
        if (!parts[i].equals(other.parts[i + startChunk])) {
          perfectMatch = false;
          break;
        }
      }
    } else perfectMatch = false;
    if (perfectMatch) return IDENTICAL;
    else {
      int tentative = SAME;
      for (int i = 0; i < nWords; i++) {
        if (!getWord(i).equalsIgnoreCase(other.getWord(i + startWord)))
          return NO_MATCH;
        // Words that differ only in case lower the result to CASE. Any other difference returns
        // NO_MATCH.
        if (!getWord(i).equals(other.getWord(i + startWord))) tentative = CASE;
      }
      return tentative;
    }
  }

  public int matches(DParagraph other, int startWord) {
    return matches(other, startWord, startWord + countWords());
  }

  public int matches(DParagraph other) {
    return matches(other, 0);
  }

  public boolean equals(DParagraph other) { // return true if parts[] of these
																							// two paragraphs
																							// identical
    if (parts.length != other.parts.length) return false;
    // The lengths are checked first, so a longer other paragraph does not match on a prefix.
    return equals(other, 0, parts.length);
  }

  public boolean equals(DParagraph other, int start) { // return true if parts[] of
																												// this
																												// and other
																												// paragraph
																												// identical
                                                            // from start
                                                            // inclusive to
                                                            // (start +
                                                            // parts.length of
                                                            // this) exclusive
                                                            // of other para
                                                            // (set start=0 to
                                                            // match all of
                                                            // other para)
    if (start + parts.length > other.parts.length) return false;
    return equals(other, start, start + parts.length);
  }

  public boolean equals(DParagraph other, int start, int end) { /*
   * return true if parts[] of this and other paragraph identical from start
   * inclusive to end exclusive of other paragraph (valid range is 0 to
   * other.parts.length)
   */
  
    if (parts.length != end - start) return false;
    for (int i = 0; i < parts.length; i++) {
      // The caller must keep start within other.parts, or the index throws.
      if (!(parts[i].equals(other.parts[start + i]))) return false;
    }
    return true;
  }

  public boolean equalsIgnoreCase(DParagraph other) { /*
   * return true if parts[] of these two paragraphs identical without regard for
   * case where defined
   */
    if (parts.length != other.parts.length) return false;
    return equalsIgnoreCase(other, 0, parts.length);
  }

  public boolean equalsIgnoreCase(DParagraph other, int start) { // return true
																																	// if parts[]
																																	// of this
																																	// and other
																																	// paragraph
																																	// identical
																																	// without
																																	// regard
																																	// for
																																	// case
      // from start inclusive to (start + parts.length of this) exclusive of other
      // para (valid range for start is 0 to other.parts.length)
    if (start + parts.length > other.parts.length) return false;
    return equalsIgnoreCase(other, start, start + parts.length);
  }

  public boolean equalsIgnoreCase(DParagraph other, int start, int end) { /*
   * return true if parts[] of this and other paragraph identical without regard
   * for case from start inclusive to end exclusive of other paragraph (valid
   * range for start or end is 0 to other.parts.length)
   */
  
    if (parts.length != end - start) return false;
    for (int i = 0; i < parts.length; i++) {
      if (!(parts[i].equalsIgnoreCase(other.parts[start + i]))) return false;
    }
    return true;
  }

  public boolean equalsIgnorePunctuation(DParagraph other) { /*
   * return true if wordIndex[] of these two paragraphs identical ignoring
   * punctuation
   */
  
    if (wordIndex.length != other.wordIndex.length) return false;
    // Compares word lists only, so punctuation and chunk positions are ignored.
    return equalsIgnorePunctuation(other, 0, other.wordIndex.length);
  }

  public boolean equalsIgnorePunctuation(DParagraph other, int start) {
    if (start + wordIndex.length > other.wordIndex.length) return false;
    return equalsIgnorePunctuation(other, start, start + wordIndex.length);
  }

  public boolean equalsIgnorePunctuation(DParagraph other, int start, int end) {
    if (wordIndex.length != end - start) return false;
    for (int i = 0; i < wordIndex.length; i++) {
      // getWord returns null for a bad other index, and equals(null) is then false.
      if (!(getWord(i).equals(other.getWord(start + i)))) return false;
    }
    return true;
  }

  public boolean equalsIgnoreCaseIgnorePunctuation(DParagraph other) { /*
   * return true if wordIndex[] of these two paragraphs identical ignoring
   * punctuation and case where defined
   */
  
    if (wordIndex.length != other.wordIndex.length) return false;
    return equalsIgnoreCaseIgnorePunctuation(other, 0, other.wordIndex.length);
  }

  public boolean equalsIgnoreCaseIgnorePunctuation(DParagraph other, int start) {
    if (start + wordIndex.length > other.wordIndex.length) return false;
    return equalsIgnoreCaseIgnorePunctuation(other, start,
                                             start + wordIndex.length);
  }

  public boolean equalsIgnoreCaseIgnorePunctuation(DParagraph other, int start,
                                                   int end) {
    if (wordIndex.length != end - start) return false;
    for (int i = 0; i < wordIndex.length; i++) {
      // A null word from other is treated as unequal rather than throwing.
      if (!(getWord(i).equalsIgnoreCase(other.getWord(start + i)))) return false;
    }
    return true;
  }

}
