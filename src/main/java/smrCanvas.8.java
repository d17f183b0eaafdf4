import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class   smrCanvas   
		extends   Canvas
		implements Runnable
	{
	int i;
	boolean b;
	int key7;
	int key9;
	byte handState;
	byte moveState;
	private static String[] _BB;
	private static byte[] data;
	private int _a;
	private long _b;
	private static long _c;
	private static MIDlet _d;
	private Image _e;
	private byte _f = 2;
	// RC4 state table
	private final byte[] _g = new byte[256];
	private int _h;
	private int _i;
	// SHA-1 state
	private int _j;
	private int _k;
	private int _l;
	private int _m;
	private int _n;
	private long _o;
	private int _p;
	private byte[] _q;
	private int[] _r;
	private static int _s;
	private static long _DD3 = -188478153;
	private static int _DD4 = -1353543019;
	private static int _DD14 = -1464659359;

	protected void keyReleased(int keyCode) {
		switch(keyCode) {
			case KEY_NUM4:
			case -3:
				moveState = 0;
				handState = 0;
				break;
			case KEY_NUM6:
			case -4:
				moveState = 0;
				handState = 0;
				break;
			case KEY_NUM2:
			case -1:
				moveState = 0;
				handState = 0;
				break;
			case KEY_NUM8:
			case -2:
				moveState = 0;
				handState = 0;
				break;
			case KEY_NUM7:
				key7 = 15;
			break;
			case KEY_NUM9:
				key9 = 17;
				break;
			default: 
				break;
		}
	}

	// RC4 key schedule
	private void _z(byte[] key) {
		int i;
		byte t;
		for (i = 0; i < 256; i++) {
			_g[i] = (byte) i;
		}
		int j = 0;
		for (i = 0; i < 256; i++) {
			// The key must not be empty, or i % key.length throws ArithmeticException.
			j = (j + _g[i] + key[i % key.length]) & 0xff;
			t = _g[i];
			_g[i]= _g[j];
			_g[j] = t;
		}
		_h = 0;
		_i = 0;
	}

		private static final int _l(String s) {
		int n, i;
		byte[] b = s.getBytes();
		i = 0x93;
		try {
			n = b.length;
			while (n > 0) {
			--n;
			// Bytes are folded from last to first; an empty string returns 0x93.
			i = (i *0x93) ^ ((int) b[n]);
		}
			}
			catch (Exception e) {
			}
		return i;
		}

		public static long _n() {
		// Until _f has run at least once, these accessors return 0 or null.
		if (_s >= 1) {return System.currentTimeMillis();} else {return 0;}
	}
		public static InputStream _m(final Class c, final String str) {
		if (_s >= 1) {
		if (c != null) {
		return c.getResourceAsStream(str);
		}
		return "".getClass().getResourceAsStream(str.startsWith("/") ? str : ("/" + str));
		} else {return null;}
		}

		private String _o(String s) {
		char[] ch = new char[s.length()];
		s.getChars(0, s.length(), ch, 0);
		int c = 0;
		for (int i = 0; i < ch.length; i++) {
		ch[i] = (char) ((ch[i] - 1) ^ c++);
		}
		return new String(ch);
		}

		// RC4 stream cipher
		private void _y(byte[] data, final int ofsin, final byte[] dest, final int ofsout, final int length) {
		int a = _h;
		int b = _i;
		byte c;
		for (int i = 0; i < length; i++) {
		a = (a + 1) & 0xff;
		b = (b + _g[a]) & 0xff;
		c = _g[a];
		_g[a] = _g[b];
		_g[b] = c;
		dest[ofsout + i] = (byte) (data[ofsin + i] ^ _g[(_g[a] + _g[b]) & 0xff]);
	}
		// Saving the indices lets consecutive calls continue the same keystream.
		_h = a;
		_i = b;
	}

		// SHA-1 reset
		private final void _x() {
		_j = 0x67452301;
	_k = 0xefcdab89;
	_l = 0x98badcfe;
	_m = 0x10325476;
	_n = 0;
	_o = 0;
	_p = 0;
	_n = 0xc3d2e1f0;
	_q = new byte[64];
	_r = new int[80];
		}

		private static void _s(final byte[] dst, final int o, final int i) {
	dst[o] = (byte) (i >>> 24);
	dst[o +1] = (byte) (i >>> 16);
	dst[o + 2] = (byte) (i >>> 8);
	dst[o + 3] = (byte) (i);
	}

		// SHA-1 block transform
		private void _t(final byte[] buf, int ofs) {
		final int[] w = _r;
	for (int t = 0; t < 16; ++t) {
	w[t] =
	(buf[ofs] << 24) |
	((buf[ofs + 1]&0xFF) << 16) |
	((buf[ofs + 2]&0xFF) << 8) |
	((buf[ofs + 3]&0xFF));
	ofs += 4;
	}
	for (int t = 16; t < 80; ++t) {
	final int wt = w[t-3] ^ w[t-8] ^ w[t-14] ^ w[t-16];
	w[t] = (wt << 1) | (wt >>> 31);
	}
		int A = _j;
	int B = _k;
	int C = _l;
	int D = _m;
	int E = _n;
	int t = 0;
	while (t < 20) {
	final int tmd40 = ((A << 5) | (A >>> 27)) +
	((B&C) | ((~B)&D)) + w[t++] + E + 0x5a827999;
	E = D; D = C; C = (B << 30) | (B >>> 2); B = A; A = tmd40;
	}
	while (t < 40) {
	final int tmd41 = ((A << 5) | (A >>> 27)) + (B^C^D)
	+ w[t++] + E + 0x6ed9eba1;
	E = D; D = C; C = (B << 30) | (B >>> 2); B = A; A = tmd41;
	}
	while (t < 60) {
	final int tmd42 = ((A << 5) | (A >>> 27)) +
	((B&C) | (B&D) | (C&D)) +
	w[t++] + E + 0x8f1bbcdc;
	E = D; D = C; C = (B << 30) | (B >>> 2); B = A; A = tmd42;
	}
	while (t < 80) {
	final int tmd43 = ((A << 5) | (A >>> 27)) + (B^C^D)
	+ w[t++] + E + 0xca62c1d6;
	E = D; D = C; C = (B << 30) | (B >>> 2); B = A; A = tmd43;
	}
	_j += A;
	_k += B;
	_l += C;
	_m += D;
	_n += E;
	_o += 512L;
	}

		// SHA-1 final padding and digest output
		private final void _u(final byte[] dg, final int ofs) {
	final byte[] buf = _q;
	if (buf != null) {
	int i = _p;
	// The message length is counted in bits: full blocks add 512 each, plus 8 per buffered byte.
	long c = _o + (i << 3);
	buf[i++] = (byte) -128;
	// If the 0x80 byte leaves no room for the 8-byte length, an extra block is processed first.
	if (i > 56) {
	while (i < 64) buf[i++] = 0;
	_t(buf, 0);
	i = 0;
	}
	while (i < 56) buf[i++] = 0;
	_s(buf, 56, (int) (c>>32));
	_s(buf, 60, (int) c);
	_t(buf,0);
	// After this, the buffers are null, so _x must run before any further hashing.
	_q = null;
	_r = null;
	}
	_s(dg, ofs, _j);
	_s(dg, ofs + 4, _k);
	_s(dg, ofs + 8, _l);
	_s(dg, ofs + 12, _m);
	_s(dg, ofs + 16, _n);
	}

		private final byte[] _v() {
	final byte[] rv = new byte[20];
	_u(rv, 0);
	return rv;
	}

		// SHA-1 update
		private final void _w(final byte[] in, int ofs, int len) {
	int l;
	// Bytes that do not fill a block stay buffered in _q until a later call or _u.
	if (_p > 0) {
	l = 64 - _p;
	if (len >= l) {
	System.arraycopy(in, ofs, _q, _p, l);
	_t(_q, 0);
	_p = 0;
	ofs += l;
	len -= l;
	}
	}
	while (len >= 64) {
	_t(in, ofs);
	ofs += 64;
	len -= 64;
	}
	System.arraycopy(in, ofs, _q, _p, len);
	_p += len;
	}

	public static Displayable _b() {
		return (Display.getDisplay(_d).getCurrent() == null
				? null
				: _s < 1 ? null : Display.getDisplay(_d).getCurrent());
	}
		private void _f() {
		_s ++;
		}
	private static int _p(byte[] a, int ofs) {
		return ((a[ofs] & 0xFF) << 24) |
				((a[ofs + 1]&0xFF) << 16) |
				((a[ofs + 2]&0xFF) << 8) |
				(a[ofs + 3] & 0xFF);
	}
		private byte[] _q(byte[] key, byte[] enc) {
		byte[] data;
		int datalen;
		datalen = enc.length;
	// 36 minimale Länge
		if ((datalen >= 36) && (enc[0] == _f)) {
		_x();
		// The RC4 key is the SHA-1 digest of header bytes 1 to 7 followed by the key, so the same
		// key yields a different stream for each header.
		_w(enc, 1, 7);
		_w(key, 0, key.length);
		_z(_v()); // prepare crypting/decrypting data
		data = new byte[datalen - 8];
		_y(enc, 8, data, 0, datalen - 8); // decrypt data from element 8 to last element
		_x();
		_w(enc, 0, 8);
		// The digest covers the 8 header bytes and the plaintext minus its last 20 bytes. For a
		// 100-byte input, data holds 92 bytes, bytes 0 to 71 are hashed, and the result is
		// compared with bytes 72 to 91.
		_w(data, 0, datalen - 28);
		byte[] hash = _v();
		for (int i = 0; i < 20; i++) {
		if (hash[i] != data[datalen - 28 + i]) {
				throw new IllegalArgumentException();
				}
		}
		int len = _p(data, 0);
			int header = _p(data, 4);
		byte[] rawData = new byte[len];
		if (header == -1) {
		// Copies datalen - 36 payload bytes starting after the 4-byte length and the 4-byte
		// marker, which must be -1.
		System.arraycopy(data, 8, rawData, 0, datalen - 36); // copy to rawData
		return rawData;
		}
		throw new IllegalArgumentException();
		}
		throw new IllegalArgumentException();
		}
		private byte[] _r() {
		try {
		byte[] key = new byte[16];
					// put some scrambling into the loading
					System.arraycopy(_o("9e4g12c@").getBytes(), 0, key, 0, 8);
					System.arraycopy(_o("cdbf12h2").getBytes(), 0, key, 8, 8);
					return _q(key, data);
					}	catch (Exception e) {}
				return null;
		}


		private void _g () {
			try {
			// _r reads the encrypted static data before this assignment replaces it with the
			// plaintext; on any failure it returns null and the loop below throws.
			data = _r();
			int i, j, start = 0;
	for (j = 0; j < _BB.length; j++) {
	i = ((data[start] & 0xFF) << 24) | ((data[start+1] & 0xFF) << 16) |
	((data[start + 2] & 0xFF) << 8) | (data[start + 3] & 0xFF);
	start += 4;
	_BB[j] = new StringBuffer().append("").append(i).toString();
	}
	// The image starts at byte 80, so the leading big-endian ints read into _BB must fit in those
	// 80 bytes.
	_e = Image.createImage(data, 80, data.length - 80);
	data = null;
	if (_e == null) {_d.notifyDestroyed();}
	} catch (Exception e) {data = null;_d.notifyDestroyed();}
	}
		// Draw text with a black outline
		private static final void DrawEffect(Graphics g, String s, int x, int y) {
		g.setColor(0x000000);
		g.drawString(s,x,y-1, Graphics.TOP|Graphics.LEFT);
		g.drawString(s,x-1,y, Graphics.TOP|Graphics.LEFT);
		g.drawString(s,x+1,y, Graphics.TOP|Graphics.LEFT);
		g.drawString(s,x,y+1, Graphics.TOP|Graphics.LEFT);
		g.setColor(0xffffff);
		g.drawString(s,x,y,Graphics.TOP|Graphics.LEFT);
		}

		public void _i() throws Exception {
		((smrMIDlet) _d)._a_a();
		((smrMIDlet) _d)._b_b();
	}
		private void _h() {
		}

public smrCanvas(MIDlet midlet1,int i){
	_a = 64;
	_b = 2048L;
		_c = 0L;
	_d = midlet1;
		_g();
		setFullScreenMode(true);
		Display.getDisplay(_d).setCurrent(this);
	}

	public void _e(){
		Thread t = new Thread(this);
		t.start();
	}



	public static boolean _a0() {
		// Each check returns true when the hash of the entry differs from its constant; _BB needs
		// at least 15 entries.
		return _DD4 != _l(_BB[4]) - _c;}

	public static boolean _a1() {
							return _DD3 != _l(_BB[3]) - _c;
	}

	public static boolean _a2() {
							return _DD14 != _l(_BB[14]) - _c;
	}
	}
