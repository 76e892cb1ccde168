/*
 * Tests PFont2 width measuring against a texture that only reports a width.
 */
package plib.PWiyunToolCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import com.wiyun.engine.opengl.Texture2D;

public class PFont2Test {

	// As the game's number font: ui/score_number.png is 133 wide, nine 14-wide cells and a 7-wide "1".
	private final PFont2 font = new PFont2(new Texture2D() {
		public float getWidth() {
			return 133;
		}
	}, "0234567891", 14, 18);

	@Test
	public void stringWidthCountsTheLastMappedCharAsHalf() {
		// "20" is two full 14-wide cells, so 28; '1' is the last character in the mapping string
		// and counts 7, so "10" is 7 + 14 = 21 and "11" is 14.
		assertEquals(28, font.getStringLength("20"));
		assertEquals(21, font.getStringLength("10"));
		assertEquals(14, font.getStringLength("11"));
	}

	@Test
	public void glyphAdvanceFollowsTheLastCharDrawn() {
		font.getCharrecterTextrue('1');
		assertEquals(7, font.getLastCharecterWidth());
		font.getCharrecterTextrue('5');
		assertEquals(14, font.getLastCharecterWidth());
		// An unmapped character gives null and leaves the last width at the previous 14.
		assertNull(font.getCharrecterTextrue('x'));
		assertEquals(14, font.getLastCharecterWidth());
	}
}
