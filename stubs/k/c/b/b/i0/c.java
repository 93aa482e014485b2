// Stand-in for ExoPlayer's DefaultExtractorsFactory: the stand-in player extracts nothing.
package k.c.b.b.i0;

public class c {
}
