/*
 * Decodes an IAB TCF consent string into a core segment plus optional out-of-band segments.
 * decode2 splits the string on dots and URL-safe Base64-decodes each part. It then reads the
 * version from the core and returns LegacyTcString for version 1 or TcStringV2 for version 2. Any
 * other version throws UnsupportedVersionException.
 */
package tcf;

import androidx.datastore.preferences.protobuf.h;

import com.iabtcf.exceptions.ByteParseException;
import com.iabtcf.exceptions.UnsupportedVersionException;

import tcfutil.BitReader;
import tcfutil.FieldValues;
import tcfutil.TcfField;

import java.util.Base64;
import java.util.EnumSet;

public interface TcfDecoder {
  FieldValues getCoreSegment();

  FieldValues getOobSegment();

  static TcfDecoder decode2(String tcString, ParseOption... options)
      throws IllegalArgumentException, ByteParseException, UnsupportedVersionException {
    final EnumSet<ParseOption> optionSet = EnumSet.noneOf(ParseOption.class);

    for (ParseOption parseOption : options) {
      optionSet.add(parseOption);
    }

    // split takes a regex, so the dot is escaped. For example, "core.oob1.oob2" yields one core
    // reader and two out-of-band readers.
    final String[] segments = tcString.split("\\.");

    // Malformed Base64 throws IllegalArgumentException, which decode2 declares.
    final byte[] coreBytes = Base64.getUrlDecoder().decode(segments[0]);

    final BitReader coreSegment = new BitReader(coreBytes);

    TcfDecoder ret;

    byte version = coreSegment.readByte(TcfField.CORE_VERSION);
    if (version == 1) {
      // legacy v1 string
      ret = new LegacyTcString(coreSegment);
    } else if (version == 2) {
      if (segments.length > 1) {
        final BitReader[] oobSegments = new BitReader[segments.length - 1];
        for (int i = 1; i < segments.length; i++) {
          final String segment = segments[i];
          final byte[] oobBytes = Base64.getUrlDecoder().decode(segment);
          oobSegments[i - 1] = new BitReader(oobBytes);
        }

        ret = new TcStringV2(coreSegment, oobSegments);
      } else {
        ret = new TcStringV2(coreSegment, new BitReader[0]);
      }

      // Without LAZY, hashCode runs once before returning, so any work it does happens at decode
      // time rather than later.
      if (!optionSet.contains(ParseOption.LAZY)) {
        ret.hashCode();
      }
    } else {
      throw new UnsupportedVersionException(h.g(version, "Version ", "is unsupported yet"));
    }

    return (ret);
  }
}
