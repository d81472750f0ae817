/*
 * Parses an application information table section into a Metadata list of AitEntry items. One
 * entry is made for each application that has both a descriptor of tag 2 with protocol id 3 and a
 * descriptor of tag 21. A ParsableBitArray walks the section: fixed bit counts skip header fields,
 * and each length field bounds a nested loop over applications and then descriptors. Null is
 * returned for any other table id or when no application produces a URL.
 */
package app.metadata;

import androidx.media3.common.Metadata;
import androidx.media3.common.util.ParsableBitArray;

import decoder.MetadataDecoder;
import decoder.MetadataInputBuffer;

import com.google.common.base.Charsets;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class AitMetadataDecoder extends MetadataDecoder {
    @Override
    public final Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer byteBuffer) {
        Metadata metadata = null;
        // Only sections whose table id is 116 (0x74) are parsed
        if (byteBuffer.get() != 116) {
            return null;
        }
        // The bit array starts at byte 0, so the table id byte already consumed by get() is
        // covered again by the following 12-bit skip, along with the next 4 bits.
        ParsableBitArray parsableBitArray = new ParsableBitArray(byteBuffer.array(), byteBuffer.limit());
        parsableBitArray.skipBits(12);
        // The 12-bit length counts bytes after itself, so adding the current byte position (3)
        // gives the section end, minus the last 4 bytes; for example, a length of 40 gives an end
        // of 39.
        int sectionEnd = parsableBitArray.readBits(12) + parsableBitArray.getBytePosition() + -4;
        parsableBitArray.skipBits(44);
        // Skips a block of descriptors whose byte length is given by a 12-bit field, after the 44
        // fixed header bits.
        parsableBitArray.skipBytes(parsableBitArray.readBits(12));
        parsableBitArray.skipBits(16);
        ArrayList arrayList = new ArrayList();
        while (parsableBitArray.getBytePosition() < sectionEnd) {
            parsableBitArray.skipBits(48);
            int controlCode = parsableBitArray.readBits(8);
            parsableBitArray.skipBits(4);
            // The application's descriptor loop ends this many bytes after its 12-bit length
            // field.
            int applicationEnd = parsableBitArray.readBits(12) + parsableBitArray.getBytePosition();
            String urlExtension = null;
            String urlBase = null;
            while (parsableBitArray.getBytePosition() < applicationEnd) {
                int descriptorTag = parsableBitArray.readBits(8);
                int descriptorLength = parsableBitArray.readBits(8);
                int descriptorEnd = parsableBitArray.getBytePosition() + descriptorLength;
                if (descriptorTag == 2) {
                    int protocolId = parsableBitArray.readBits(16);
                    parsableBitArray.skipBits(8);
                    // Only protocol id 3 is parsed. Each length-prefixed base string is read, its
                    // length-prefixed extension strings are skipped, and the last base read wins.
                    if (protocolId == 3) {
                        while (parsableBitArray.getBytePosition() < descriptorEnd) {
                            String bytesAsString = parsableBitArray.readBytesAsString(parsableBitArray.readBits(8), Charsets.US_ASCII);
                            int extensionCount = parsableBitArray.readBits(8);
                            for (int index = 0; index < extensionCount; index++) {
                                parsableBitArray.skipBytes(parsableBitArray.readBits(8));
                            }
                            urlBase = bytesAsString;
                        }
                    }
                } else if (descriptorTag == 21) {
                    // The whole body of a tag 21 descriptor is taken as the URL extension.
                    urlExtension = parsableBitArray.readBytesAsString(descriptorLength, Charsets.US_ASCII);
                }
                // Re-seeking to the descriptor end skips unknown tags and corrects for whatever a
                // branch read, so the next tag is always read from the declared boundary.
                parsableBitArray.setPosition(descriptorEnd * 8);
            }
            parsableBitArray.setPosition(applicationEnd * 8);
            if (urlBase != null && urlExtension != null) {
                arrayList.add(new AitEntry(controlCode, urlBase.concat(urlExtension)));
            }
        }
        if (!arrayList.isEmpty()) {
            metadata = new Metadata(arrayList);
        }
        return metadata;
    }
}
