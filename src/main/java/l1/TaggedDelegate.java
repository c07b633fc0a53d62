package l1;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.media3.common.C;

import bf.d2_2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.BitSource;
import com.google.zxing.common.CharacterSetECI;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.detector.MathUtils;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.decoder.Mode;
import com.google.zxing.qrcode.decoder.Version;

import d2.e1_2;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import mf.OutlineWidthControl;
import mf.OutlineWidth;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.AppConfig;
import org.telegram.messenger.AppLog;
import org.telegram.messenger.BooleanCallback;
import org.telegram.messenger.BooleanPreference;
import org.telegram.messenger.ButtonsHostView;
import org.telegram.messenger.ButtonsTouchHelper;
import org.telegram.messenger.EditorDelegate;
import org.telegram.messenger.EmojiHelper;
import org.telegram.messenger.LongPreference;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.ResultCallback;
import org.telegram.messenger.StringSetPreference;
import org.telegram.messenger.TextButtonLayout;
import org.telegram.messenger.Utilities;
import org.telegram.messenger.ValueFormatter;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionMenuContainer;
import org.telegram.ui.ActionBar.MenuSubItem;
import org.telegram.ui.ActionBar.ThemeConfig;
import org.telegram.ui.BrightnessCell;
import org.telegram.ui.Cells.ButtonsDelegate;
import org.telegram.ui.Cells.InfoTextCell;
import org.telegram.ui.Cells.SliderCell;
import org.telegram.ui.Cells.SliderConfig;
import org.telegram.ui.Components.ActionMenuHolder;
import org.telegram.ui.Components.ButtonTouchDelegate;
import org.telegram.ui.Components.CaptionEditorView;
import org.telegram.ui.Components.ClickableArea;
import org.telegram.ui.Components.DragTarget;
import org.telegram.ui.Components.InsetsContainerView;
import org.telegram.ui.Components.LayoutDelegate;
import org.telegram.ui.Components.OverlayPanel;
import org.telegram.ui.Components.PagedPreviewLayout;
import org.telegram.ui.Components.PreviewDelegate;
import org.telegram.ui.Components.RecyclerHolder;
import org.telegram.ui.Components.RedrawHost;
import org.telegram.ui.Components.SeekDelegate;
import org.telegram.ui.Components.SubItemClickListener;
import org.telegram.ui.Components.TouchGestureDetector;
import org.telegram.ui.Components.TouchGestureListener;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.SheetActivity;
import org.telegram.ui.ThemeActivity;
import org.telegram.ui.Wallet.WalletInputActivity;

import insets.WindowInsetsData;

public final class TaggedDelegate implements OnCompleteListener, l.MenuBuilderCallback, mf.ClosableSheet, OutlineWidthControl, n2.SegmentIndex, ResultCallback, EditorDelegate, nd.PlaybackListener, PreviewDelegate, slider.SliderListener, SeekDelegate, ButtonTouchDelegate, mh.UpdateListener, insets.InsetsListener, LayoutDelegate, d2_2 {
    /**
     * Fixed at construction; methods that branch compare it with 3, 16 or 17, and the int
     * constructor uses 6 and 25 to pick the target it creates.
     */
    public final int kind;
    /**
     * The object every working method casts and acts on; its type has to match the methods called
     * on this instance.
     */
    public Object target;

    /**
     * Stores only the kind: the flag is not used and target stays null, so any method that casts
     * target throws NullPointerException on such an instance.
     */
    public TaggedDelegate(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Like the other switch-only void methods in this class, the switch has just a default branch,
     * so it returns at once for every kind.
     */
    private void ignoreScrollDelta(float f, float f2) {
        switch (this.kind) {
            default:
                return;
        }
    }

    private void onViewDragStart(View view, float f, float f2) {
        switch (this.kind) {
            default:
                return;
        }
    }

    private void onViewDragMove(View view, float f, float f2) {
        switch (this.kind) {
            default:
                return;
        }
    }

    private void onViewDragEnd(View view, float f, float f2) {
        switch (this.kind) {
            default:
                return;
        }
    }

    private void onViewSettle(View view, float f, float f2) {
        switch (this.kind) {
            default:
                return;
        }
    }

    private void onViewRebound(View view, float f, float f2) {
        switch (this.kind) {
            default:
                return;
        }
    }

    private void onViewSnap(View view, float f, float f2) {
        switch (this.kind) {
            default:
                return;
        }
    }

    private void onIdleStart() {
        switch (this.kind) {
            default:
                return;
        }
    }

    private void onIdleEnd() {
        switch (this.kind) {
            default:
                return;
        }
    }

    @Override
    public void dismissSheet() {
        ((SheetActivity) this.target).closeSheet(null, true);
    }

    @Override
    public void setOutlineWidth2(float f) {
        ((OutlineWidth) this.target).setOutlineWidth(f);
    }

    @Override
    public void onNothing() {
        switch (this.kind) {
            default:
                return;
        }
    }

    /**
     * Decodes the QR symbol held by parser in three stages: it removes the data mask and reads
     * codewords in zigzag order, de-interleaves them into error-correction blocks and corrects
     * each with the target ReedSolomonDecoder, then parses mode segments until a terminator. It
     * needs a kind-6 instance. FormatException and ChecksumException reach the caller unwrapped
     * through rethrowUnchecked, even though the method declares no checked exceptions.
     */
    public DecoderResult decodeMatrix(b4.BitMatrixParser parser) {
        try {
            // version and ecLevel govern the block layout and the character-count widths, while
            // readVersion governs the function-pattern map and the codeword count; their totals
            // are compared after reading, and a mismatch throws IllegalArgumentException.
            Version version = parser.readVersion();
            ErrorCorrectionLevel ecLevel = parser.readFormatInformation().ecLevel;
            mb.FormatInfo formatInfo = parser.readFormatInformation();
            Version readVersion = parser.readVersion();
            // The mask index from the format information selects one entry of
            // o1.IntEnums.values(8), and that entry is what isMasked tests for each module.
            int maskPattern = o1.IntEnums.values(8)[formatInfo.dataMask];
            BitMatrix bits = parser.bitMatrix;
            int dimension = bits.getHeight();
            // undo the data mask
            for (int row = 0; row < dimension; row++) {
                for (int col = 0; col < dimension; col++) {
                    // Flipping every module the mask covers restores the raw bits; flip takes the
                    // column first, so its arguments are swapped against the loop order.
                    // Function-pattern modules get flipped too, but the reading loop skips them.
                    if (i0.a_2.isMasked(maskPattern, row, col)) {
                        bits.flip(col, row);
                    }
                }
            }
            // The side length is 4 per version plus 17: version 1 gives 21 and version 7 gives 45.
            // sideExtra is also the length of each timing run marked below.
            int sideExtra = readVersion.getVersionNumber() * 4;
            int size = sideExtra + 17;
            int totalCodewords = readVersion.getTotalCodewords();
            // marks the function patterns, which carry no data bits
            BitMatrix functionPattern = new BitMatrix(size, size);
            // The top-left 9 by 9 square covers the finder pattern, its separator and the format
            // information; the next two calls cover the top-right and bottom-left counterparts,
            // which start at size - 8.
            functionPattern.setRegion(0, 0, 9, 9);
            int farEdge = sideExtra + 9;
            functionPattern.setRegion(farEdge, 0, 8, 9);
            functionPattern.setRegion(0, farEdge, 9, 8);
            int[] alignmentCenters = readVersion.getAlignmentPatternCenters();
            int centerCount = alignmentCenters.length;
            // Each pair of centre coordinates marks a 5 by 5 alignment pattern whose corner lies 2
            // before the centres; x indexes the row centre and y the column. The pairings (first,
            // first), (first, last) and (last, first) fall on finder patterns and are skipped.
            // Version 2 has centres 6 and 18, so only the block at 16,16 is marked.
            for (int x = 0; x < centerCount; x++) {
                int top = alignmentCenters[x] - 2;
                for (int y = 0; y < centerCount; y++) {
                    if ((x != 0 || y != 0 && y != centerCount - 1) && (x != centerCount - 1 || y != 0)) {
                        functionPattern.setRegion(alignmentCenters[y] - 2, top, 5, 5);
                    }
                }
            }
            // Timing runs cover column 6 from row 9 and row 6 from column 9, each sideExtra
            // modules long, which ends at size - 8 where the other finder areas begin.
            functionPattern.setRegion(6, 9, 1, sideExtra);
            functionPattern.setRegion(9, 6, sideExtra, 1);
            // From version 7 on, two 6 by 3 version-information blocks sit beside the top-right
            // and bottom-left finders, starting at size - 11.
            if (readVersion.getVersionNumber() > 6) {
                int versionInfoStart = sideExtra + 6;
                functionPattern.setRegion(versionInfoStart, 0, 3, 6);
                functionPattern.setRegion(0, versionInfoStart, 6, 3);
            }
            byte[] codewords = new byte[totalCodewords];
            int column;
            // Both start at the last index, so reading begins with the bottom-right pair of
            // columns, going upward.
            int lastIndex = column = dimension - 1;
            int readingUp = 1;
            int resultOffset = 0;
            int bitsRead = 0;
            int currentByte = 0;
            // read column pairs from right to left in a zigzag
            for (; column > 0; column -= 2) {
                // Column 6 holds the vertical timing run, so the pair shifts one left on reaching
                // it; for version 1 the pairs are 20-19 down to 8-7, then 5-4, 3-2 and 1-0, and
                // the loop stops once column drops below 1.
                if (column == 6) {
                    column--;
                }
                for (int count = 0; count < dimension; count++) {
                    int row;
                    // Upward passes take rows from the bottom; readingUp flips after each column
                    // pair, so the path snakes up and down.
                    if (readingUp != 0) {
                        row = lastIndex - count;
                    } else {
                        row = count;
                    }
                    for (int side = 0; side < 2; side++) {
                        int x = column - side;
                        // Only modules outside the function-pattern map carry data. Bits are
                        // packed most significant first, so modules read as 1,0,0,0,0,0,0,1 store
                        // 0x81; bits left over when the walk ends never reach codewords.
                        if (!functionPattern.get(x, row)) {
                            bitsRead++;
                            currentByte <<= 1;
                            if (bits.get(x, row)) {
                                currentByte |= 1;
                            }
                            if (bitsRead == 8) {
                                codewords[resultOffset] = (byte) currentByte;
                                resultOffset++;
                                bitsRead = 0;
                                currentByte = 0;
                            }
                        }
                    }
                }
                readingUp ^= 1;
            }
            // Fewer whole bytes than the version's total means the map and the matrix disagree,
            // which is reported as FormatException.
            if (resultOffset != totalCodewords) {
                throw FormatException.getFormatInstance();
            }
            if (totalCodewords != version.getTotalCodewords()) {
                throw new IllegalArgumentException();
            }
            // Each block holds its group's data codewords plus ecPerBlock error-correction
            // codewords. Version 5 at level Q, for example, has two groups of two blocks with 15
            // and 16 data codewords and 18 error-correction codewords each, so block arrays of 33
            // and 34 bytes.
            Version.ECBlocks ecBlocks = version.getECBlocksForLevel(ecLevel);
            Version.ECB[] blockGroups = ecBlocks.getECBlocks();
            int ecPerBlock = ecBlocks.getECCodewordsPerBlock();
            int totalBlocks = 0;
            for (Version.ECB group : blockGroups) {
                totalBlocks += group.getCount();
            }
            e5.w_2[] blocks = new e5.w_2[totalBlocks];
            int blockCount = 0;
            for (Version.ECB group : blockGroups) {
                int index = 0;
                while (index < group.getCount()) {
                    int dataCount = group.getDataCodewords();
                    byte[] blockBytes = new byte[ecPerBlock + dataCount];
                    // The block array is read back through c and the data count through b further
                    // down.
                    blocks[blockCount] = new e5.w_2(dataCount, blockBytes, 5);
                    index++;
                    blockCount++;
                }
            }
            // codewords are interleaved across the blocks; the longer blocks come last
            int shorterLength = ((byte[]) blocks[0].c).length;
            int longerStart;
            // Searches backward for the last block of the shorter length, and longerStart ends
            // just past it. With all blocks equal it ends at totalBlocks and no block gets an
            // extra byte; in the version 5-Q example it ends at 2.
            for (longerStart = totalBlocks - 1; longerStart >= 0 && ((byte[]) blocks[longerStart].c).length != shorterLength; longerStart--) {}
            longerStart++;
            // position starts at the shorter block's data count, 15 in the example: the first loop
            // deals 15 data bytes round-robin to all 4 blocks (60 codewords), and the next gives
            // byte 15 to blocks 2 and 3 only.
            int position = shorterLength - ecPerBlock;
            int offset = 0;
            for (int index = 0; index < position; index++) {
                int blockIndex = 0;
                while (blockIndex < blockCount) {
                    ((byte[]) blocks[blockIndex].c)[index] = codewords[offset];
                    blockIndex++;
                    offset++;
                }
            }
            int longerIndex = longerStart;
            while (longerIndex < blockCount) {
                ((byte[]) blocks[longerIndex].c)[position] = codewords[offset];
                longerIndex++;
                offset++;
            }
            int fnc1First = 0;
            // Error-correction bytes follow, again round-robin; blocks from longerStart on place
            // each byte one slot later because of their extra data byte. In the example short
            // blocks fill slots 15 to 32 and long blocks 16 to 33, using the last 72 codewords for
            // 134 in all.
            int blockLength = ((byte[]) blocks[0].c).length;
            for (; position < blockLength; position++) {
                int blockIndex = 0;
                while (blockIndex < blockCount) {
                    int target = blockIndex < longerStart ? position : position + 1;
                    ((byte[]) blocks[blockIndex].c)[target] = codewords[offset];
                    blockIndex++;
                    offset++;
                }
            }
            // resultBytes holds only data codewords, joined block by block after correction;
            // error-correction bytes are not copied.
            int totalData = 0;
            for (int index = 0; index < totalBlocks; index++) {
                totalData += blocks[index].b;
            }
            byte[] resultBytes = new byte[totalData];
            int errorsCorrected = 0;
            int resultIndex = 0;
            for (int index = 0; index < totalBlocks; index++) {
                e5.w_2 block = blocks[index];
                byte[] blockBytes = (byte[]) block.c;
                int dataCount = block.b;
                int length = blockBytes.length;
                // The decoder works on unsigned values, so each byte is masked with 0xff and a
                // stored -1 becomes 255.
                int[] values = new int[length];
                for (int n = 0; n < length; n++) {
                    values[n] = blockBytes[n] & 0xff;
                }
                int corrected;
                int n;
                try {
                    // The target must hold the ReedSolomonDecoder that the kind-6 constructor creates. The
                    // second argument is the number of error-correction bytes in this block, and
                    // the returned count is added to errorsCorrected.
                    corrected = ((ReedSolomonDecoder) this.target).decodeWithECCount(values, blockBytes.length - dataCount);
                    n = 0;
                } catch (ReedSolomonException e) {
                    // A correction failure is rethrown as ChecksumException, either a new instance or the
                    // shared one, depending on ReaderException.setStackTrace.
                    throw ChecksumException.getChecksumInstance();
                }
                // Only the corrected data part is written back into the block; corrected
                // error-correction values stay in values.
                for (; n < dataCount; n++) {
                    blockBytes[n] = (byte) values[n];
                }
                errorsCorrected += corrected;
                int m = 0;
                while (m < dataCount) {
                    resultBytes[resultIndex] = blockBytes[m];
                    m++;
                    resultIndex++;
                }
            }
            // The corrected data is now read as a bit stream of segments, each a 4-bit mode
            // indicator followed by fields for that mode.
            BitSource source = new BitSource(resultBytes);
            StringBuilder result = new StringBuilder(50);
            ArrayList byteSegments = new ArrayList<>(1);
            // Both stay -1 unless a structured-append header appears; a later header overwrites an
            // earlier one.
            int sequenceNumber = -1;
            int parityData = -1;
            boolean fc1InEffect = false;
            int fnc1Second = 0;
            // Stays null until an ECI segment selects a charset, and whether it is set changes the
            // symbology number chosen at the end.
            CharacterSetECI currentCharset = null;
            while (true) {
                Mode terminator = Mode.TERMINATOR;
                Mode mode;
                try {
                    // Fewer than 4 remaining bits count as the terminator, so data that runs out
                    // without an explicit 0000 still ends the loop.
                    if (source.available() >= 4) {
                        int modeBits = source.readBits(4);
                        if (modeBits == 0) {
                            mode = terminator;
                        } else if (modeBits == 1) {
                            mode = Mode.NUMERIC;
                        } else if (modeBits == 2) {
                            mode = Mode.ALPHANUMERIC;
                        } else if (modeBits == 3) {
                            mode = Mode.STRUCTURED_APPEND;
                        } else if (modeBits == 4) {
                            mode = Mode.BYTE;
                        } else if (modeBits == 5) {
                            mode = Mode.FNC1_FIRST_POSITION;
                        } else if (modeBits == 7) {
                            mode = Mode.ECI;
                        } else if (modeBits == 8) {
                            mode = Mode.KANJI;
                        } else if (modeBits == 9) {
                            mode = Mode.FNC1_SECOND_POSITION;
                        } else if (modeBits == 13) {
                            mode = Mode.HANZI;
                        } else {
                            // Mode values 6, 10, 11, 12, 14 and 15 are rejected. The
                            // IllegalArgumentException is turned into FormatException.getFormatInstance() by the catch
                            // below.
                            throw new IllegalArgumentException();
                        }
                    } else {
                        mode = terminator;
                    }
                    // Dispatch goes by ordinal(), which ties every branch below to the declaration
                    // order of Mode. Reordering that enum silently changes which branch runs.
                    int ordinal = mode.ordinal();
                    // Ordinal 3 is STRUCTURED_APPEND: it needs 16 bits, 8 for the sequence number
                    // and 8 for the parity byte, or FormatException is thrown.
                    if (ordinal == 3) {
                        if (source.available() < 16) {
                            throw FormatException.getFormatInstance();
                        }
                        sequenceNumber = source.readBits(8);
                        parityData = source.readBits(8);
                    } else if (ordinal == 5) {
                        // Ordinal 5 is ECI, whose value takes one, two or three bytes told apart
                        // by the leading bits: 0xxxxxxx gives 7 bits, 10xxxxxx plus a byte gives
                        // 14, and 110xxxxx plus two bytes gives 21. A first byte 0x1A yields 26,
                        // and 0x81 followed by 0x05 yields 261; any other prefix fails.
                        int firstByte = source.readBits(8);
                        int eciValue;
                        if ((firstByte & 0x80) == 0) {
                            eciValue = firstByte & 0x7f;
                        } else if ((firstByte & 0xc0) == 128) {
                            eciValue = (firstByte & 0x3f) << 8 | source.readBits(8);
                        } else {
                            if ((firstByte & 0xe0) != 192) {
                                throw FormatException.getFormatInstance();
                            }
                            eciValue = (firstByte & 0x1f) << 16 | source.readBits(16);
                        }
                        // Values outside 0..899 fail, and so does any value with no charset in
                        // CharacterSetECI. The charset chosen stays in effect for later byte segments.
                        if (eciValue < 0 || eciValue >= 900) {
                            throw FormatException.getFormatInstance();
                        }
                        currentCharset = CharacterSetECI.getCharacterSetECIByValue(eciValue);
                        if (currentCharset == null) {
                            throw FormatException.getFormatInstance();
                        }
                    } else if (ordinal == 7) {
                        // Ordinals 7 and 8 are the FNC1 first and second position markers; they
                        // carry no payload and only set flags used by alphanumeric decoding and
                        // the final symbology choice.
                        fc1InEffect = true;
                        fnc1First = 1;
                    } else if (ordinal == 8) {
                        fc1InEffect = true;
                        fnc1Second = 1;
                    } else if (ordinal == 9) {
                        // Ordinal 9 is HANZI: a 4-bit subset and a count follow, and only subset 1
                        // is decoded; for any other subset the header is consumed and nothing is
                        // appended.
                        int subset = source.readBits(4);
                        int count = source.readBits(mode.getCharacterCountBits(version));
                        if (subset == 1) {
                            mb.SegmentDecoder.decodeHanzi(source, result, count);
                        }
                    } else if (ordinal != 0) {
                        // The remaining modes read a character count whose width depends on mode
                        // and version, then decode into result: ordinal 1 numeric, 2 alphanumeric,
                        // 4 byte (which also takes the current charset and collects raw bytes in
                        // byteSegments) and 6 Kanji.
                        int count = source.readBits(mode.getCharacterCountBits(version));
                        int segmentOrdinal = mode.ordinal();
                        if (segmentOrdinal == 1) {
                            mb.SegmentDecoder.decodeNumeric(source, result, count);
                        } else if (segmentOrdinal == 2) {
                            mb.SegmentDecoder.decodeAlphanumeric(source, result, count, fc1InEffect);
                        } else if (segmentOrdinal == 4) {
                            mb.SegmentDecoder.decodeByte(source, result, count, currentCharset, byteSegments);
                        } else if (segmentOrdinal == 6) {
                            mb.SegmentDecoder.decodeKanji(source, result, count);
                        } else {
                            throw FormatException.getFormatInstance();
                        }
                    }
                } catch (IllegalArgumentException e) {
                    throw FormatException.getFormatInstance();
                }
                // Every mode but the terminator loops back for the next segment; the result is
                // built only after a terminator.
                if (mode != terminator) {
                    continue;
                }
                int symbology;
                // The number combines whether an ECI charset was set with which FNC1 marker
                // appeared, first position checked before second: an ECI plus FNC1 first gives 4,
                // while neither gives 1.
                if (currentCharset != null) {
                    if (fnc1First != 0) {
                        symbology = 4;
                    } else if (fnc1Second != 0) {
                        symbology = 6;
                    } else {
                        symbology = 2;
                    }
                } else if (fnc1First != 0) {
                    symbology = 3;
                } else if (fnc1Second != 0) {
                    symbology = 5;
                } else {
                    symbology = 1;
                }
                String text = result.toString();
                // An empty list is passed as null, so the result reports no byte segments.
                ArrayList segments = byteSegments.isEmpty() ? null : byteSegments;
                String ecLevelName = ecLevel.toString();
                DecoderResult decoded = new DecoderResult(resultBytes, text, segments, ecLevelName, sequenceNumber, parityData, symbology);
                decoded.setErrorsCorrected(errorsCorrected);
                return decoded;
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as FormatException and ChecksumException leave unchanged
            // through rethrowUnchecked instead of being wrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Kind 3 holds an ActionMenuView and forwards the call to the TaggedDelegate in its L field
     * when set. Every other kind holds a Toolbar and notifies each entry of the toolbar's
     * copy-on-write list unless the presenter exists and reports its overflow showing.
     */
    @Override
    public void onMenuModeChange(l.MenuBuilder menu) {
        int i = this.kind;
        if (i != 3) {
            Toolbar toolbar = (Toolbar) this.target;
            m.MenuPresenter presenter = toolbar.a.K;
            if (presenter == null || !presenter.isOverflowShowing()) {
                for (androidx.fragment.app.u_2 provider : (CopyOnWriteArrayList<androidx.fragment.app.u_2>) toolbar.a0.c) {
                    provider.a.s();
                }
            }
            return;
        }
        TaggedDelegate callback = ((ActionMenuView) this.target).L;
        if (callback != null) {
            callback.onMenuModeChange(menu);
        }
    }

    @Override
    public void onListReceived(ArrayList list) {
        switch (this.kind) {
            default:
                return;
        }
    }

    @Override
    public void onDocumentReceived(TLRPC.TL_document document, String str) {
        switch (this.kind) {
            default:
                return;
        }
    }

    /**
     * Searches a window around the estimated centre for a white-black-white run in image rows. The
     * half-width is allowanceFactor module sizes: moduleSize 4 and factor 8 give an allowance of
     * 32, so an estimate at x 20 gives a window from column 0 with width 52 in a wide enough
     * image. A window narrower than three modules either way throws NotFoundException.
     */
    public nb.AlignmentPattern detectAlignmentPattern(float moduleSize, float allowanceFactor, int estimatedX, int estimatedY) throws NotFoundException {
        int allowance = (int) (allowanceFactor * moduleSize);
        int left = Math.max(0, estimatedX - allowance);
        BitMatrix image = (BitMatrix) this.target;
        int width = Math.min(image.getWidth() - 1, estimatedX + allowance) - left;
        float minSize = moduleSize * 3.0f;
        if (width >= minSize) {
            int top = Math.max(0, estimatedY - allowance);
            int height = Math.min(image.getHeight() - 1, estimatedY + allowance) - top;
            if (height >= minSize) {
                BitMatrix matrix = (BitMatrix) this.target;
                nb.AlignmentPatternFinder finder = new nb.AlignmentPatternFinder(matrix, left, top, width, height, moduleSize);
                int startX = finder.c;
                int maxX = finder.e + startX;
                int areaHeight = finder.f;
                int middleY = (areaHeight / 2) + finder.d;
                int[] stateCount = new int[3];
                // search rows outward from the middle, alternating below and above
                for (int iGen = 0; iGen < areaHeight; iGen++) {
                    // Rows are visited from the middle outward: iGen 0, 1, 2, 3 and 4 give offsets
                    // 0, -1, +1, -2 and +2.
                    int y = ((iGen & 1) == 0 ? (iGen + 1) / 2 : -((iGen + 1) / 2)) + middleY;
                    stateCount[0] = 0;
                    stateCount[1] = 0;
                    stateCount[2] = 0;
                    // Leading white pixels are skipped, so each candidate run starts on black.
                    int x = startX;
                    while (x < maxX && !matrix.get(x, y)) {
                        x++;
                    }
                    int currentState = 0;
                    while (x < maxX) {
                        // stateCount holds a white run, a black run and a white run in slots 0, 1
                        // and 2. A black pixel after the trailing white completes a candidate;
                        // whether or not it is confirmed, the trailing white becomes the new
                        // leading white and the new black starts a fresh centre run.
                        if (matrix.get(x, y)) {
                            if (currentState == 1) {
                                stateCount[1] = stateCount[1] + 1;
                            } else if (currentState == 2) {
                                if (finder.a(stateCount)) {
                                    nb.AlignmentPattern confirmed = finder.handlePossibleCenter(y, x, stateCount);
                                    if (confirmed != null) {
                                        return confirmed;
                                    }
                                }
                                stateCount[0] = stateCount[2];
                                stateCount[1] = 1;
                                stateCount[2] = 0;
                                currentState = 1;
                            } else {
                                currentState++;
                                stateCount[currentState] = stateCount[currentState] + 1;
                            }
                        } else {
                            if (currentState == 1) {
                                currentState++;
                            }
                            stateCount[currentState] = stateCount[currentState] + 1;
                        }
                        x++;
                    }
                    // A candidate still open when the row ends is tested the same way, with maxX
                    // as its end column.
                    if (finder.a(stateCount)) {
                        nb.AlignmentPattern confirmed = finder.handlePossibleCenter(y, maxX, stateCount);
                        if (confirmed != null) {
                            return confirmed;
                        }
                    }
                }
                // If no row confirmed a candidate, the first entry left in finder.b is returned.
                // With none left, NotFoundException.getNotFoundInstance() is thrown.
                ArrayList possibleCenters = finder.b;
                if (!possibleCenters.isEmpty()) {
                    return (nb.AlignmentPattern) possibleCenters.get(0);
                }
                throw NotFoundException.getNotFoundInstance();
            }
            throw NotFoundException.getNotFoundInstance();
        }
        throw NotFoundException.getNotFoundInstance();
    }

    @Override
    public void clearBounds(Rect rect) {
        rect.setEmpty();
    }

    /**
     * Reads the value of the BooleanPreference that the kind-11 constructor creates.
     */
    public boolean isEnabledFlag() {
        return ((BooleanPreference) this.target).value;
    }

    @Override
    public View findView(LaunchActivity launchActivity) {
        switch (this.kind) {
            default:
                return null;
        }
    }

    @Override
    public void onAttach(View view) {
        switch (this.kind) {
            default:
                return;
        }
    }

    @Override
    public WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets) {
        // The content view is padded by the system-bar insets on all four sides and the container
        // relaid out; CONSUMED is returned rather than the incoming insets.
        geometry.EdgeInsets systemBars = AndroidUtilities.getSystemBarInsets(insets, false);
        InsetsContainerView container = (InsetsContainerView) this.target;
        container.contentView.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        container.containerView.requestLayout();
        return WindowInsetsData.CONSUMED;
    }

    @Override
    public void onDetachView(View view) {
        switch (this.kind) {
            default:
                return;
        }
    }

    @Override
    public void onSurfaceTextureReady(SurfaceTexture texture) {
    }

    @Override
    public View getActionView() {
        return ((PagedPreviewLayout) this.target).actionView;
    }

    /**
     * The switch has no cases, so false comes back for every kind; the same holds for the other
     * empty-switch getters further down, each with its own fixed value.
     */
    @Override
    public boolean isScrollable() {
        switch (this.kind) {
        }
        return false;
    }

    /**
     * Adds a sub-item with group 0 to the holder's menu; when tinted, the themed menu colour is
     * passed for both colour arguments. The click listener receives this delegate together with
     * dismiss and runnable.
     */
    @Override
    public MenuSubItem addMenuItem(int id, Runnable runnable, String text, boolean tinted, boolean dismiss) {
        ActionMenuHolder holder = (ActionMenuHolder) this.target;
        MenuSubItem item = holder.menu.addSubItem(0, id, text);
        if (tinted) {
            int colorKey = ThemeConfig.menuColorKey;
            item.setColors(holder.getThemedColor(colorKey), holder.getThemedColor(colorKey));
        }
        item.setOnClickListener(new SubItemClickListener(this, dismiss, runnable));
        return item;
    }

    @Override
    public void onTap(float f, float f2) {
        // Kinds other than 16 run the ClickableArea's clickAction when set. Kind 16 reports a
        // click for the pressedButton that hitTest stored, passing the host's bound object, and
        // does nothing without a pressed button or a delegate.
        int i = this.kind;
        if (i != 16) {
            Runnable runnable = ((ClickableArea) this.target).clickAction;
            if (runnable != null) {
                runnable.run();
                return;
            }
            return;
        }
        ButtonsTouchHelper helper = (ButtonsTouchHelper) this.target;
        TextButtonLayout textButtonLayout = helper.pressedButton;
        if (textButtonLayout != null) {
            ButtonsHostView host = helper.hostView;
            ButtonsDelegate delegate = host.delegate;
            if (delegate != null) {
                delegate.onButtonClick(host.boundObject, textButtonLayout.button);
            }
        }
    }

    @Override
    public boolean hitTest(float f, float f2) {
        int i = this.kind;
        // The area's own RectF is grown by dp(9) on each side for the test and shrunk back
        // afterwards, so the stored bounds end unchanged; if dp(9) returns 18, a 100 by 40 box is
        // tested as 136 by 76.
        if (i != 16) {
            int padding = AndroidUtilities.dp(9.0f);
            RectF rectF = ((ClickableArea) this.target).bounds;
            float f3 = -padding;
            rectF.inset(f3, f3);
            boolean contains = rectF.contains(f, f2);
            float f4 = padding;
            rectF.inset(f4, f4);
            return contains;
        }
        // A disabled button counts as a miss. The result is stored in pressedButton even when
        // null, so a miss clears any earlier press, and the return tells whether a press began.
        ButtonsTouchHelper helper = (ButtonsTouchHelper) this.target;
        TextButtonLayout button = ButtonsTouchHelper.findButtonAt(helper, f, f2);
        if (button == null || button.disabled) {
            button = null;
        }
        helper.pressedButton = button;
        return button != null;
    }

    @Override
    public void onStart() {
        switch (this.kind) {
            default:
                return;
        }
    }

    @Override
    public long N(long j, long j2) {
        return 0L;
    }

    @Override
    public int getColumnCount() {
        return ((PagedPreviewLayout) this.target).columnCount;
    }

    @Override
    public void onProgressChanged(float f) {
        switch (this.kind) {
            default:
                return;
        }
    }

    /**
     * Only kind 3 can return true: it walks the copy-on-write list reached through the
     * ActionMenuView's Q callback and stops at the first entry whose o() reports true. With no
     * callback or no such entry the result is false.
     */
    @Override
    public boolean onMenuItemSelected(l.MenuBuilder menu, MenuItem menuItem) {
        int i = this.kind;
        if (i != 3) {
            return false;
        }
        m.MenuItemClickListener callback = ((ActionMenuView) this.target).Q;
        if (callback != null) {
            Iterator it = ((CopyOnWriteArrayList) ((Toolbar) ((k7.a_2) callback).b).a0.c).iterator();
            while (it.hasNext()) {
                if (((androidx.fragment.app.u_2) it.next()).a.o()) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public boolean isClickable() {
        switch (this.kind) {
        }
        return false;
    }

    /**
     * Feeds one MotionEvent into the TouchGestureDetector target and returns whether a listener
     * handled it. Every event goes into the velocity tracker, which is obtained on first use and
     * again after a cancel or release has recycled it. Handler messages 1, 2 and 3 are posted on a
     * press and removed by later events.
     */
    public boolean onGestureTouch(MotionEvent motionEvent) {
        TouchGestureDetector detector = (TouchGestureDetector) this.target;
        int tapTimeout = TouchGestureDetector.TAP_TIMEOUT;
        TouchGestureListener listener = detector.listener;
        Handler handler = detector.handler;
        int action = motionEvent.getAction();
        if (detector.velocityTracker == null) {
            detector.velocityTracker = VelocityTracker.obtain();
        }
        detector.velocityTracker.addMovement(motionEvent);
        int maskedAction = action & MotionEvent.ACTION_MASK;
        boolean pointerUp = maskedAction == MotionEvent.ACTION_POINTER_UP;
        // The focus is the mean of all pointers, leaving out the one being lifted on
        // ACTION_POINTER_UP: pointers at x 100 and 200 with the second lifting give focus x 100
        // rather than 150.
        int skipIndex = pointerUp ? motionEvent.getActionIndex() : -1;
        int pointerCount = motionEvent.getPointerCount();
        float sumX = 0.0f;
        float sumY = 0.0f;
        for (int i = 0; i < pointerCount; i++) {
            if (skipIndex != i) {
                sumX += motionEvent.getX(i);
                sumY += motionEvent.getY(i);
            }
        }
        float divisor = pointerUp ? pointerCount - 1 : pointerCount;
        float focusX = sumX / divisor;
        float focusY = sumY / divisor;
        if (maskedAction != MotionEvent.ACTION_DOWN) {
            if (maskedAction != MotionEvent.ACTION_UP) {
                if (maskedAction == MotionEvent.ACTION_MOVE) {
                    // Moves during a long press are ignored. The scroll deltas run from the new
                    // focus back to the last one, so a finger moving right gives a negative
                    // scrollX.
                    if (!detector.inLongPress) {
                        float scrollX = detector.lastFocusX - focusX;
                        float scrollY = detector.lastFocusY - focusY;
                        if (detector.isDoubleTapping) {
                            return detector.doubleTapListener.onDoubleTapEvent(motionEvent);
                        }
                        // While still in the tap region, scrolling starts only once the squared
                        // distance from the press focus exceeds touchSlopSquare: with 64, deltas
                        // of 5 and 6 (61) do nothing, while 6 and 6 (72) start a scroll, leave the
                        // tap region and remove the pending messages. The deltas are truncated to
                        // int before squaring.
                        if (detector.alwaysInTapRegion) {
                            int deltaX = (int) (focusX - detector.downFocusX);
                            int deltaY = (int) (focusY - detector.downFocusY);
                            int distance = (deltaY * deltaY) + (deltaX * deltaX);
                            boolean handled = false;
                            if (distance > detector.touchSlopSquare) {
                                handled = listener.onScroll(detector.currentDownEvent, motionEvent, scrollX, scrollY);
                                detector.lastFocusX = focusX;
                                detector.lastFocusY = focusY;
                                detector.alwaysInTapRegion = false;
                                handler.removeMessages(3);
                                handler.removeMessages(1);
                                handler.removeMessages(2);
                            }
                            if (distance > detector.touchSlopSquare) {
                                detector.alwaysInBiggerTapRegion = false;
                            }
                            return handled;
                        }
                        // Outside the tap region, scroll fires only after the focus moved at least
                        // 1 pixel on an axis; lastFocus is left alone otherwise, so smaller moves
                        // add up until they cross that step.
                        if (Math.abs(scrollX) >= 1.0f || Math.abs(scrollY) >= 1.0f) {
                            boolean handled = listener.onScroll(detector.currentDownEvent, motionEvent, scrollX, scrollY);
                            detector.lastFocusX = focusX;
                            detector.lastFocusY = focusY;
                            return handled;
                        }
                    }
                } else if (maskedAction == MotionEvent.ACTION_CANCEL) {
                    // A cancel removes all pending messages, recycles the velocity tracker and
                    // clears every tap, double-tap and press flag, so the next press starts from a
                    // clean state.
                    handler.removeMessages(1);
                    handler.removeMessages(2);
                    handler.removeMessages(3);
                    detector.velocityTracker.recycle();
                    detector.velocityTracker = null;
                    detector.isDoubleTapping = false;
                    detector.stillDown = false;
                    detector.alwaysInTapRegion = false;
                    detector.alwaysInBiggerTapRegion = false;
                    detector.deferConfirmSingleTap = false;
                    if (detector.inLongPress) {
                        detector.inLongPress = false;
                    }
                } else if (maskedAction == MotionEvent.ACTION_POINTER_DOWN) {
                    // Rebasing last and press focus on the new pointer set keeps the focus shift
                    // from counting as a scroll; a second finger also ends any tap, double tap or
                    // long press in progress.
                    detector.lastFocusX = focusX;
                    detector.downFocusX = focusX;
                    detector.lastFocusY = focusY;
                    detector.downFocusY = focusY;
                    handler.removeMessages(1);
                    handler.removeMessages(2);
                    handler.removeMessages(3);
                    detector.isDoubleTapping = false;
                    detector.alwaysInTapRegion = false;
                    detector.alwaysInBiggerTapRegion = false;
                    detector.deferConfirmSingleTap = false;
                    if (detector.inLongPress) {
                        detector.inLongPress = false;
                    }
                } else if (maskedAction == MotionEvent.ACTION_POINTER_UP) {
                    // Focus is rebased the same way, and velocities are computed in pixels per
                    // second, capped at maximumFlingVelocity.
                    detector.lastFocusX = focusX;
                    detector.downFocusX = focusX;
                    detector.lastFocusY = focusY;
                    detector.downFocusY = focusY;
                    detector.velocityTracker.computeCurrentVelocity(1000, detector.maximumFlingVelocity);
                    int upIndex = motionEvent.getActionIndex();
                    int upId = motionEvent.getPointerId(upIndex);
                    float xVelocity = detector.velocityTracker.getXVelocity(upId);
                    float yVelocity = detector.velocityTracker.getYVelocity(upId);
                    // A remaining pointer moving against the lifting one gives a negative dot
                    // product and clears the tracker: lifting at (100, 0) while another moves at
                    // (-50, 0) gives -5000.
                    for (int i = 0; i < pointerCount; i++) {
                        if (i != upIndex) {
                            int otherId = motionEvent.getPointerId(i);
                            // another pointer moving the opposite way cancels the fling
                            if ((detector.velocityTracker.getYVelocity(otherId) * yVelocity) + (detector.velocityTracker.getXVelocity(otherId) * xVelocity) < 0.0f) {
                                detector.velocityTracker.clear();
                                return false;
                            }
                        }
                    }
                }
                return false;
            }
            // On release one outcome is chosen, in this order: a double-tap event, the end of a
            // long press, a single tap (plus onSingleTapConfirmed when deferConfirmSingleTap is
            // set), or a fling when either velocity exceeds minimumFlingVelocity.
            detector.stillDown = false;
            // A copy of the release is kept as previousUpEvent for the next press's double-tap
            // timing, and the older copy is recycled.
            MotionEvent upEvent = MotionEvent.obtain(motionEvent);
            boolean handled = false;
            if (detector.isDoubleTapping) {
                handled = detector.doubleTapListener.onDoubleTapEvent(motionEvent);
            } else if (detector.inLongPress) {
                handler.removeMessages(3);
                detector.inLongPress = false;
            } else if (detector.alwaysInTapRegion) {
                handled = listener.onSingleTapUp(motionEvent);
                if (detector.deferConfirmSingleTap) {
                    GestureDetector.OnDoubleTapListener doubleTapListener = detector.doubleTapListener;
                    if (doubleTapListener != null) {
                        doubleTapListener.onSingleTapConfirmed(motionEvent);
                    }
                }
            } else {
                VelocityTracker velocityTracker = detector.velocityTracker;
                int pointerId = motionEvent.getPointerId(0);
                velocityTracker.computeCurrentVelocity(1000, detector.maximumFlingVelocity);
                float yVelocity = velocityTracker.getYVelocity(pointerId);
                float xVelocity = velocityTracker.getXVelocity(pointerId);
                if (Math.abs(yVelocity) > detector.minimumFlingVelocity || Math.abs(xVelocity) > detector.minimumFlingVelocity) {
                    handled = listener.onFling(detector.currentDownEvent, motionEvent, xVelocity, yVelocity);
                }
            }
            MotionEvent previousUp = detector.previousUpEvent;
            if (previousUp != null) {
                previousUp.recycle();
            }
            detector.previousUpEvent = upEvent;
            VelocityTracker velocityTracker = detector.velocityTracker;
            if (velocityTracker != null) {
                velocityTracker.recycle();
                detector.velocityTracker = null;
            }
            detector.isDoubleTapping = false;
            detector.deferConfirmSingleTap = false;
            // Messages 1 and 2 are removed, but message 3 stays pending so the next press can find
            // it.
            handler.removeMessages(1);
            handler.removeMessages(2);
            return handled;
        }
        boolean handled = false;
        // This check runs before currentDownEvent and the region flags are reset below, since it
        // reads the previous press and the previous gesture's alwaysInBiggerTapRegion. A press is
        // a double tap only if message 3 is still pending, the earlier gesture stayed in the
        // bigger tap region, at most 220 ms passed since the last release and both presses lie
        // within doubleTapSlopSquare; otherwise message 3 is posted 220 ms ahead.
        if (detector.doubleTapListener != null && listener.isDoubleTapAllowed()) {
            boolean hadTapMessage = handler.hasMessages(3);
            if (hadTapMessage) {
                handler.removeMessages(3);
            }
            MotionEvent downEvent = detector.currentDownEvent;
            MotionEvent previousUp = detector.previousUpEvent;
            if (downEvent == null || previousUp == null || !hadTapMessage || !detector.alwaysInBiggerTapRegion || motionEvent.getEventTime() - previousUp.getEventTime() > 220L) {
                handler.sendEmptyMessageDelayed(3, 220L);
            } else {
                int deltaX = ((int) downEvent.getX()) - ((int) motionEvent.getX());
                int deltaY = ((int) downEvent.getY()) - ((int) motionEvent.getY());
                if ((deltaY * deltaY) + (deltaX * deltaX) < detector.doubleTapSlopSquare) {
                    detector.isDoubleTapping = true;
                    // The non-short-circuit | makes both onDoubleTap and onDoubleTapEvent run.
                    handled = detector.doubleTapListener.onDoubleTap(detector.currentDownEvent) | detector.doubleTapListener.onDoubleTapEvent(motionEvent);
                } else {
                    handler.sendEmptyMessageDelayed(3, 220L);
                }
            }
        }
        detector.lastFocusX = focusX;
        detector.downFocusX = focusX;
        detector.lastFocusY = focusY;
        detector.downFocusY = focusY;
        // The earlier press event is recycled before a copy of this one replaces it; the copy is
        // what scroll and fling callbacks receive as the press.
        MotionEvent oldDown = detector.currentDownEvent;
        if (oldDown != null) {
            oldDown.recycle();
        }
        detector.currentDownEvent = MotionEvent.obtain(motionEvent);
        detector.alwaysInTapRegion = true;
        detector.alwaysInBiggerTapRegion = true;
        detector.stillDown = true;
        detector.inLongPress = false;
        detector.deferConfirmSingleTap = false;
        // Both messages are timed from getDownTime as absolute uptime, so a slow handling of this
        // event does not push them later; message 2 is posted only with longPressEnabled.
        if (detector.longPressEnabled) {
            handler.removeMessages(2);
            handler.sendEmptyMessageAtTime(2, detector.currentDownEvent.getDownTime() + tapTimeout + detector.longPressTimeout);
        }
        handler.sendEmptyMessageAtTime(1, detector.currentDownEvent.getDownTime() + tapTimeout);
        // The | again makes onDown run even when a double tap was already handled.
        return listener.onDown(motionEvent) | handled;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    /**
     * A negative read result becomes EOFException; otherwise the low 8 bits come back as a signed
     * byte, so 200 returns as -56.
     */
    public byte readByte() throws IOException {
        int read = ((la.TagInputStream) this.target).read();
        if (read >= 0) {
            return (byte) read;
        }
        throw new EOFException();
    }

    @Override
    public void resetSelection() {
        ((ActionMenuHolder) this.target).menu.selectItem(-1);
    }

    /**
     * Java evaluates the four reads left to right, so the first byte is the most significant:
     * bytes 00 00 01 02 give 258. Masking each with 255 undoes the sign that readByte gives.
     */
    public int readInt() throws IOException {
        return ((readByte() & 255) << 24) | ((readByte() & 255) << 16) | ((readByte() & 255) << 8) | (readByte() & 255);
    }

    @Override
    public Paint.FontMetricsInt getFontMetrics() {
        return ((CaptionEditorView) this.target).editField.getEditText().getPaint().getFontMetricsInt();
    }

    /**
     * Kind 16 fires a long click only when the point is still over the button pressed earlier, and
     * returns true then; otherwise, and for every other kind, it returns false.
     */
    @Override
    public boolean onDragEnd(View view, float f, float f2) {
        if (this.kind != 16) {
            return false;
        }
        ButtonsTouchHelper helper = (ButtonsTouchHelper) this.target;
        if (helper.pressedButton != null) {
            TextButtonLayout button = ButtonsTouchHelper.findButtonAt(helper, f, f2);
            TextButtonLayout textButtonLayout = helper.pressedButton;
            if (button == textButtonLayout) {
                ButtonsHostView host = helper.hostView;
                ButtonsDelegate delegate = host.delegate;
                if (delegate != null) {
                    delegate.onButtonLongClick(host.boundObject, textButtonLayout.button);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Adds a text row with group and id 0 and the menu's own itemResources.
     */
    @Override
    public MenuSubItem addTextItem(String str2) {
        ActionMenuContainer menu = ((ActionMenuHolder) this.target).menu;
        return menu.addTextItem(0, 0, null, str2, true, true, menu.itemResources);
    }

    // four bytes with 7 significant bits each
    public int readVarInt() throws IOException {
        // The top bit of each byte is dropped and the rest joined big-endian into a 28-bit value:
        // bytes 00 00 02 01 give 2 shifted by 7 plus 1, which is 257, and the largest result is
        // 268435455.
        return ((readByte() & 127) << 21) | ((readByte() & 127) << 14) | ((readByte() & 127) << 7) | (readByte() & 127);
    }

    @Override
    public e1_2 getProvider() {
        switch (this.kind) {
        }
        return null;
    }

    /**
     * Walks a Bresenham line from the start toward the end over the target BitMatrix and returns
     * the distance to the first white pixel after the first black pixel after the first white one.
     * A walk ending in the last state returns the distance to one step past the end; otherwise the
     * result is NaN.
     */
    public float measureLineEdge(int fromX, int fromY, int toX, int toY) {
        // Steep lines are walked along y, so each step advances one pixel on the longer axis; main
        // and cross name the long and short axes and are swapped back into x and y for each
        // lookup.
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        int startMain;
        int endMain;
        int startCross;
        int endCross;
        if (steep) {
            startMain = fromY;
            endMain = toY;
            startCross = fromX;
            endCross = toX;
        } else {
            startMain = fromX;
            endMain = toX;
            startCross = fromY;
            endCross = toY;
        }
        int deltaMain = Math.abs(endMain - startMain);
        int deltaCross = Math.abs(endCross - startCross);
        // Starting at minus half the long span places each short-axis step mid-run: from (0,0) to
        // (4,2) the pixels visited are (0,0), (1,0), (2,1), (3,1) and (4,2).
        int error = -deltaMain / 2;
        int crossStep = -1;
        int mainStep;
        if (startMain < endMain) {
            mainStep = 1;
        } else {
            mainStep = -1;
        }
        if (startCross < endCross) {
            crossStep = 1;
        }
        int mainLimit = endMain + mainStep;
        int cross = startCross;
        int state = 0;
        // walk the line counting black-white-black transitions
        for (int main = startMain; main != mainLimit; main += mainStep) {
            int realX = steep ? cross : main;
            int realY = steep ? main : cross;
            if ((state == 1) == ((BitMatrix) this.target).get(realX, realY)) {
                if (state == 2) {
                    return MathUtils.distance(main, cross, startMain, startCross);
                }
                state++;
            }
            error += deltaCross;
            if (error > 0) {
                // Once cross has reached endCross the walk stops, since the line cannot step
                // further on that axis.
                if (cross == endCross) {
                    break;
                }
                cross += crossStep;
                error -= deltaMain;
            }
        }
        // mainLimit lies one past the end, so this fallback distance reaches just beyond the last
        // pixel.
        if (state == 2) {
            return MathUtils.distance(mainLimit, endCross, startMain, startCross);
        }
        return Float.NaN;
    }

    @Override
    public LongSparseArray<Object> getAnimator() {
        switch (this.kind) {
        }
        return null;
    }

    /**
     * Measures runs both ways through the start: toward the end, then toward the end mirrored
     * through the start, pulled back along the line to stay inside the image. One is subtracted
     * because both walks count the start pixel, and a NaN from either walk makes the sum NaN.
     */
    public float measureEdgeDistance(int fromX, int fromY, int toX, int toY) {
        BitMatrix image = (BitMatrix) this.target;
        float result = measureLineEdge(fromX, fromY, toX, toY);
        // mirror the line through the start point, clipped to the image
        int otherToX = fromX - (toX - fromX);
        int otherToY = 0;
        float scale;
        // From (10,10) toward (40,10) the mirror is (-20,10); scale becomes 10/30, x is clamped to
        // 0 and y stays 10, so the second walk goes to (0,10).
        if (otherToX < 0) {
            scale = (float) fromX / (fromX - otherToX);
            otherToX = 0;
        } else {
            int width = image.getWidth();
            if (otherToX >= width) {
                scale = (float) (width - 1 - fromX) / (otherToX - fromX);
                otherToX = width - 1;
            } else {
                scale = 1.0f;
            }
        }
        float startY = fromY;
        // The mirrored y is shrunk by the x clamp factor and then clamped the same way; scaleY
        // shrinks x again so the end stays on the line.
        int mirroredY = (int) (startY - (toY - fromY) * scale);
        float scaleY;
        if (mirroredY < 0) {
            scaleY = startY / (fromY - mirroredY);
        } else {
            int height = image.getHeight();
            if (mirroredY >= height) {
                scaleY = (float) (height - 1 - fromY) / (mirroredY - fromY);
                otherToY = height - 1;
            } else {
                otherToY = mirroredY;
                scaleY = 1.0f;
            }
        }
        return measureLineEdge(fromX, fromY, (int) ((otherToX - fromX) * scaleY + fromX), otherToY) + result - 1.0f;
    }

    @Override
    public boolean isVisible() {
        switch (this.kind) {
        }
        return false;
    }

    /**
     * skip may pass fewer bytes than asked, so it loops until count bytes are passed, and a return
     * of zero or less ends in EOFException. A count of zero or less skips nothing.
     */
    public void skipBytes(long count) throws IOException {
        long skipped = 0;
        while (skipped < count) {
            long skip = ((la.TagInputStream) this.target).skip(count - skipped);
            if (skip > 0) {
                skipped += skip;
            } else {
                throw new EOFException();
            }
        }
    }

    /**
     * Both branches return true, so every kind can scroll.
     */
    @Override
    public boolean canScroll() {
        int i = this.kind;
        if (i == 16) {
            return true;
        }
        return true;
    }

    @Override
    public void onCancel() {
        switch (this.kind) {
            default:
                return;
        }
    }

    @Override
    public void resetState() {
        // pendingState is cleared first, so resetLayout runs with no pending state.
        PagedPreviewLayout layout = (PagedPreviewLayout) this.target;
        layout.pendingState = null;
        layout.resetLayout();
    }

    @Override
    public void refreshLayout() {
        // Does nothing unless the overlay panel exists and is visible; then the parent relayout
        // comes before the position update and the fade animation.
        OverlayPanel panel = ((PagedPreviewLayout) this.target).overlayPanel;
        if (panel != null && panel.visible) {
            panel.parentView.relayout();
            panel.updatePosition();
            panel.fadeAnimator.animate(true, true);
        }
    }

    @Override
    public void invalidateView() {
        ((RedrawHost) this.target).view.invalidate();
    }

    @Override
    public void onTimeChanged(long j) {
        switch (this.kind) {
            default:
                return;
        }
    }

    @Override
    public boolean onConsume(boolean z, float f, DragTarget dragTarget) {
        switch (this.kind) {
        }
        return false;
    }

    @Override
    public void onViewReleased(View view, float f, float f2) {
        switch (this.kind) {
            default:
                return;
        }
    }

    @Override
    public long d(long j) {
        return 0L;
    }

    @Override
    public void onViewAttached(View view) {
        switch (this.kind) {
            default:
                return;
        }
    }

    @Override
    public void onViewDetached(View view) {
        switch (this.kind) {
            default:
                return;
        }
    }

    @Override
    public boolean isReady() {
        switch (this.kind) {
        }
        return true;
    }

    @Override
    public void onPrepare() {
        switch (this.kind) {
            default:
                return;
        }
    }

    @Override
    public void updateState() {
        ((PagedPreviewLayout) this.target).updateLayout();
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public int getCurrentIndex() {
        return ((PagedPreviewLayout) this.target).currentIndex;
    }

    @Override
    public float get() {
        return ((OutlineWidth) this.target).width;
    }

    @Override
    public CharSequence getContentDescription() {
        int i = this.kind;
        // Kinds other than 17 build a spoken description from the SliderCell: title, current value
        // and the min – max range, joined by commas, each left out when empty. Title Speed,
        // current 1.5x and range 0.5x to 2x give "Speed, 1.5x, 0.5x – 2x". The formatter gets 0
        // for the current value, -1 for the minimum and 1 for the maximum. An empty result is
        // null, any exception is logged with the bare title returned, and kind 17 returns a single
        // space.
        if (i != 17) {
            SliderCell cell = (SliderCell) this.target;
            try {
                StringBuilder sb = new StringBuilder();
                if (!TextUtils.isEmpty(cell.title)) {
                    sb.append(cell.title);
                }
                CharSequence charSequence = null;
                SliderConfig config = cell.config;
                if (config != null) {
                    ValueFormatter formatter = config.formatter;
                    if (formatter != null) {
                        CharSequence current = (CharSequence) formatter.format(0, cell.value);
                        if (!TextUtils.isEmpty(current)) {
                            if (sb.length() > 0) {
                                sb.append(", ");
                            }
                            sb.append(current);
                        }
                        CharSequence minText = (CharSequence) cell.config.formatter.format(-1, cell.config.getMin());
                        CharSequence maxText = (CharSequence) cell.config.formatter.format(1, cell.config.getMax());
                        if (!TextUtils.isEmpty(minText) && !TextUtils.isEmpty(maxText)) {
                            if (sb.length() > 0) {
                                sb.append(", ");
                            }
                            sb.append(minText);
                            sb.append(" – ");
                            sb.append(maxText);
                        }
                    }
                }
                if (sb.length() > 0) {
                    charSequence = sb.toString();
                }
                return charSequence;
            } catch (Throwable th) {
                AppLog.logException(th);
                return cell.title;
            }
        }
        return " ";
    }

    @Override
    public long getDuration() {
        return 0L;
    }

    /**
     * Every kind uses the platform long-press timeout.
     */
    @Override
    public long getLongPressDuration() {
        switch (this.kind) {
        }
        return ViewConfiguration.getLongPressTimeout();
    }

    @Override
    public boolean isChecked() {
        switch (this.kind) {
        }
        return false;
    }

    @Override
    public float getOffset() {
        switch (this.kind) {
        }
        return 0.0f;
    }

    @Override
    public boolean shouldHandle() {
        switch (this.kind) {
            case 16:
                return true;
            default:
                return false;
        }
    }

    @Override
    public long i(long j, long j2) {
        return j2;
    }

    @Override
    public long getStart() {
        return 0L;
    }

    @Override
    public void onScrollChanged(boolean z) {
        switch (this.kind) {
            default:
                return;
        }
    }

    @Override
    public int getScrollRange() {
        // With steps, the range counts stepDivisions positions between each adjacent pair: 5 steps
        // with 4 divisions give 16. Without steps it is max minus min; a cell with no config gives
        // 0, and so does kind 17.
        int i = this.kind;
        if (i != 17) {
            SliderConfig config = ((SliderCell) this.target).config;
            if (config == null) {
                return 0;
            }
            int[] steps = config.steps;
            if (steps != null) {
                return config.stepDivisions * (steps.length - 1);
            }
            return config.getMax() - config.getMin();
        }
        return 0;
    }

    @Override
    public void onValueChanged(boolean z, float f) {
        int i = this.kind;
        // Kind 17 always stores the new brightness but refreshes the info row and reapplies the
        // auto-night theme only when the whole percentage changes: 0.503 then 0.507 both give 50,
        // so nothing is refreshed. The row is updated only when the list returns a holder for
        // brightnessInfoRow.
        if (i == 17) {
            BrightnessCell brightnessCell = (BrightnessCell) this.target;
            int oldPercent = (int) (ThemeConfig.autoNightBrightness * 100.0f);
            ThemeConfig.autoNightBrightness = f;
            if (oldPercent != ((int) (f * 100.0f))) {
                ThemeActivity fragment = brightnessCell.adapter.fragment;
                u4.RowHolder holder = (RecyclerHolder) fragment.listView.K(fragment.brightnessInfoRow);
                if (holder != null) {
                    ((InfoTextCell) holder.a).setText(AppConfig.formatString("AutoNightBrightnessInfo", null, 2131753794, (int) (ThemeConfig.autoNightBrightness * 100.0f)));
                }
                ThemeConfig.applyAutoNightTheme(true);
            }
            return;
        }
        SliderCell cell = (SliderCell) this.target;
        SliderConfig config = cell.config;
        if (config == null || cell.listener == null) {
            return;
        }
        // With steps, f becomes a position between step indices, and its fractional part is
        // rounded to the nearest 1/stepDivisions before lerp between the two step values: steps
        // {0, 10, 50}, 4 divisions and f 0.7 give position 1.4, indices 1 and 2 and fraction 0.5.
        // Without steps the value is min plus f times the range, rounded: min 0, max 10 and f 0.26
        // give 3.
        int[] steps = config.steps;
        int newValue;
        if (steps != null) {
            double position = f * (steps.length - 1);
            int lower = Utilities.clamp((int) Math.floor(position), cell.config.steps.length - 1, 0);
            int upper = Utilities.clamp((int) Math.ceil(position), cell.config.steps.length - 1, 0);
            int[] allSteps = cell.config.steps;
            int from = allSteps[lower];
            int to = allSteps[upper];
            newValue = Math.round(AndroidUtilities.lerp((float) Math.round((float) (position - Math.floor(position)) * cell.config.stepDivisions) / cell.config.stepDivisions, from, to));
        } else {
            float min = config.getMin();
            newValue = Math.round((cell.config.getMax() - cell.config.getMin()) * f + min);
        }
        // minValue acts as a floor only when it is not Integer.MIN_VALUE.
        int minValue = cell.minValue;
        if (minValue != Integer.MIN_VALUE) {
            newValue = Math.max(newValue, minValue);
        }
        int oldValue = cell.value;
        // An unchanged value does nothing. A tick vibration fires only when the value lands on a
        // different step index; then the cell is updated and the listener gets the new value.
        if (oldValue != newValue) {
            if (cell.getStepIndex(oldValue) != cell.getStepIndex(newValue)) {
                AndroidUtilities.vibrateTick(cell.sliderView);
            }
            cell.value = newValue;
            cell.updateValue(newValue, true);
            BooleanCallback booleanCallback = cell.listener;
            if (booleanCallback != null) {
                booleanCallback.onResult(cell.value);
            }
        }
    }

    @Override
    public void onItemsChanged(int i, ArrayList arrayList) {
        switch (this.kind) {
            default:
                return;
        }
    }

    @Override
    public long getBufferedTime() {
        return 0L;
    }

    @Override
    public long l0(long j) {
        return 1L;
    }

    @Override
    public void onViewMoved(View view, float f, float f2) {
        switch (this.kind) {
            default:
                return;
        }
    }

    @Override
    public long m0(long j, long j2) {
        return 1L;
    }

    @Override
    public boolean isPlaying() {
        switch (this.kind) {
        }
        return false;
    }

    @Override
    public void commitState() {
        // Kind 16 shows the button that hitTest stored as pressed; other kinds set the
        // ClickableArea's press state.
        int i = this.kind;
        if (i != 16) {
            ((ClickableArea) this.target).pressState.setPressed(true);
            return;
        }
        ButtonsTouchHelper helper = (ButtonsTouchHelper) this.target;
        ButtonsTouchHelper.setPressedButton(helper, helper.pressedButton);
    }

    @Override
    public boolean canSwipe(float f) {
        switch (this.kind) {
        }
        return false;
    }

    @Override
    public mf.SheetTracker getTracker() {
        switch (this.kind) {
            default:
                return ((SheetActivity) this.target).tracker;
        }
    }

    /**
     * Counts the latch target down once the task finishes, whatever its outcome, so a thread
     * waiting on the latch can go on.
     */
    @Override
    public void onComplete(Task task) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public void onTextChanged(int i) {
        // Submits the trimmed input only for the done action id and only while the activity is not
        // busy; any other id is ignored.
        switch (this.kind) {
            default:
                WalletInputActivity activity = (WalletInputActivity) this.target;
                if (!activity.busy && i == activity.doneActionId) {
                    activity.submitInput(activity.inputField.getText().toString().trim());
                    return;
                }
                return;
        }
    }

    @Override
    public LongSparseArray<Object> getInfo() {
        switch (this.kind) {
        }
        return null;
    }

    @Override
    public void onDetach() {
        switch (this.kind) {
            default:
                return;
        }
    }

    @Override
    public void onDraw(Canvas canvas, int i, int i2) {
        switch (this.kind) {
            default:
                return;
        }
    }

    @Override
    public void onSelectAt(float f, float f2) {
        // Kind 16 keeps the press only while the point stays over the button hitTest stored;
        // moving off passes null to setPressedButton.
        int i = this.kind;
        if (i != 16) {
            return;
        }
        ButtonsTouchHelper helper = (ButtonsTouchHelper) this.target;
        TextButtonLayout button = ButtonsTouchHelper.findButtonAt(helper, f, f2);
        TextButtonLayout textButtonLayout = helper.pressedButton;
        if (button != textButtonLayout) {
            button = null;
        }
        ButtonsTouchHelper.setPressedButton(helper, button);
    }

    @Override
    public boolean isAllowed(int i) {
        switch (this.kind) {
        }
        return true;
    }

    @Override
    public long s(long j, long j2) {
        return 0L;
    }

    @Override
    public void replaceText(int i, int i2, CharSequence charSequence, boolean z) {
        // Replaces i2 characters starting at i in the active field: i 3, i2 2 and text "ab"
        // replace positions 3 and 4. With z set, emoji are replaced using the field's font
        // metrics, and the cursor ends right after the inserted text. Exceptions are logged, and
        // nothing happens without an active field.
        CaptionEditorView editor = (CaptionEditorView) this.target;
        if (editor.getActiveField() == null) {
            return;
        }
        try {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(editor.getActiveField().getText());
            spannableStringBuilder.replace(i, i2 + i, charSequence);
            if (z) {
                EmojiHelper.replaceEmoji(spannableStringBuilder, editor.getActiveField().getEditText().getPaint().getFontMetricsInt(), false);
            }
            editor.getActiveField().setText(spannableStringBuilder);
            editor.getActiveField().setSelection(charSequence.length() + i);
        } catch (Exception e) {
            AppLog.logException(e);
        }
    }

    @Override
    public void onResult(TLRPC.BotInlineResult result, boolean z, int i) {
        switch (this.kind) {
            default:
                return;
        }
    }

    @Override
    public void clearSelection() {
        // Kind 16 unpresses the shown button and forgets pressedButton, so a later onTap or
        // onDragEnd finds nothing; other kinds release the ClickableArea's press state.
        int i = this.kind;
        if (i == 16) {
            ButtonsTouchHelper helper = (ButtonsTouchHelper) this.target;
            ButtonsTouchHelper.setPressedButton(helper, null);
            helper.pressedButton = null;
        } else {
            ((ClickableArea) this.target).pressState.setPressed(false);
        }
    }

    @Override
    public void onViewFlung(View view, float f, float f2) {
        switch (this.kind) {
            default:
                return;
        }
    }

    @Override
    public boolean isEditable() {
        switch (this.kind) {
        }
        return false;
    }

    @Override
    public long v(long j, long j2) {
        return C.TIME_UNSET;
    }

    @Override
    public void onIndexChanged(int i) {
        switch (this.kind) {
            default:
                return;
        }
    }

    /**
     * Ignores its argument and returns the target as an o2.SegmentUrl.
     */
    @Override
    public o2.SegmentUrl w(long j) {
        return (o2.SegmentUrl) this.target;
    }

    @Override
    public void onQuery(String str) {
        switch (this.kind) {
            default:
                return;
        }
    }

    @Override
    public boolean needsPurchase() {
        // Returns false only when the action view is the main view, the store is available and the
        // account's purchaseType is exactly "inapp"; any one failing gives true.
        PagedPreviewLayout layout = (PagedPreviewLayout) this.target;
        return layout.actionView != layout.mainView || !layout.storeAvailable || !"inapp".equals(MessagesController.getInstance(layout.currentAccount).purchaseType);
    }

    /**
     * Averages the runs measured both ways between the two points, at 7 modules per run: runs of
     * 28 and 30 give 58 / 14, about 4.14. If one direction is NaN the other alone is divided by 7,
     * and if both are, the result is NaN.
     */
    public float measureModuleSize(ResultPoint first, ResultPoint second) {
        int firstX = (int) first.getX();
        int firstY = (int) first.getY();
        int secondX = (int) second.getX();
        int secondY = (int) second.getY();
        float forward = measureEdgeDistance(firstX, firstY, secondX, secondY);
        float backward = measureEdgeDistance((int) second.getX(), secondY, (int) first.getX(), firstY);
        if (Float.isNaN(forward)) {
            return backward / 7.0f;
        }
        if (Float.isNaN(backward)) {
            return forward / 7.0f;
        }
        return (forward + backward) / 14.0f;
    }

    @Override
    public boolean isDirty() {
        switch (this.kind) {
        }
        return false;
    }

    /**
     * Works on the kind-25 map: the entry for runnable is removed and the runnable it maps to is
     * cancelled on the UI thread; an unknown key does nothing.
     */
    public void cancelPending(Runnable runnable) {
        switch (this.kind) {
            default:
                Runnable runnable2 = (Runnable) ((HashMap) this.target).remove(runnable);
                if (runnable2 != null) {
                    AndroidUtilities.cancelRunOnUIThread(runnable2);
                    return;
                }
                return;
        }
    }

    @Override
    public void onUpdate(mh.Update update) {
        switch (this.kind) {
            default:
                return;
        }
    }

    /**
     * Cancels every mapped runnable, then empties the map, so later cancelPending calls find
     * nothing.
     */
    public void cancelAllPending() {
        switch (this.kind) {
            default:
                HashMap hashMap = (HashMap) this.target;
                for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                    AndroidUtilities.cancelRunOnUIThread((Runnable) entry.getValue());
                }
                hashMap.clear();
                return;
        }
    }

    /**
     * Takes the target ready-made; it has to be the type that the methods used with this kind cast
     * to.
     */
    public TaggedDelegate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 6 gets the ReedSolomonDecoder that decodeMatrix needs, and kind 25 the map used by the cancel
     * methods. Every other kind gets an AtomicInteger.
     */
    public TaggedDelegate(int i) {
        this.kind = i;
        switch (i) {
            case 6:
                this.target = new ReedSolomonDecoder(GenericGF.QR_CODE_FIELD_256);
                return;
            case 25:
                this.target = new HashMap<>();
                return;
            default:
                this.target = new AtomicInteger(0);
                return;
        }
    }

    public TaggedDelegate(String key, long defaultValue) {
        this.kind = 12;
        this.target = new LongPreference(key, defaultValue);
    }

    public TaggedDelegate(String key, Set defaultValue) {
        this.kind = 13;
        this.target = new StringSetPreference(key, defaultValue);
    }

    /**
     * Kind 11, whose BooleanPreference is what isEnabledFlag reads.
     */
    public TaggedDelegate(String key, boolean defaultValue) {
        this.kind = 11;
        this.target = new BooleanPreference(key, defaultValue);
    }

    /**
     * Kind 23, whose TouchGestureDetector is what onGestureTouch casts the target to.
     */
    public TaggedDelegate(Context context, TouchGestureListener listener) {
        this.kind = 23;
        this.target = new TouchGestureDetector(context, listener);
    }

    // throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased and never checked at run time, so the original exception is
        // thrown as is; the RuntimeException return type lets callers write throw in front of the
        // call so the compiler sees the path end.
        throw (T) thrown;
    }
}
