/*
 * Declares the messaging protocol's object classes, with read and write code for the kinds stored
 * locally. Reading starts when a caller reads a constructor id and passes it to a base type's
 * TLdeserialize. That method picks the subclass for the id and hands it to read, which calls
 * readParams. readParams takes the fields in the same order serializeToStream wrote them,
 * recursing through nested TLdeserialize calls and through readVector for lists. Writing mirrors
 * this: each serializeToStream writes its own id first, so nested objects and vector elements
 * carry their ids. Many classes only hold fields and inherit TLObject's empty read and write.
 */
package org.telegram.tgnet;

/**
 * The TL types of the messaging protocol that this part of the app uses.
 */
public class TLRPC {

    /**
     * Holds only a numeric code and a text. It has no stream code of its own, so it inherits
     * TLObject's empty readParams and serializeToStream and writing one stores no bytes.
     */
    public static class TL_error extends TLObject {
        public int code;
        public String text;

        public TL_error() {
        }

        public TL_error(int code, String text) {
            this.code = code;
            this.text = text;
        }
    }

    // Stored TL objects (database data blobs) are written in the app's own form: the constructor
    // id, then the fields in order; a list is VECTOR, its size, then each object. TLdeserialize
    // builds the class for a constructor id and reads its fields; an unknown id gives null, or
    // throws when asked to.

    public static final int VECTOR = 0x5d000000;

    /** Reads one object of a stored type once its constructor id is read. */
    public interface Reader<T> {
        /**
         * Called after the element's id has already been taken from the stream. Each TLdeserialize
         * below has this exact shape, so readVector can take one as a method reference such as
         * PhotoSize::TLdeserialize. Returning null ends the vector being read.
         */
        T read(AbstractSerializedData stream, int constructor, boolean exception);
    }

    /**
     * Writes the VECTOR marker and the size, then has each element write itself. Because every
     * element's serializeToStream writes its own constructor id first, readVector can choose the
     * reader per element. Example: two bold entities give VECTOR, 2, then id, offset, length
     * twice, eight ints in all. A null element fails at its serializeToStream call.
     */
    public static void writeVector(AbstractSerializedData stream, java.util.ArrayList<? extends TLObject> list) {
        stream.writeInt32(VECTOR);
        stream.writeInt32(list.size());
        for (TLObject object : list) {
            object.serializeToStream(stream);
        }
    }

    /**
     * Mirrors writeVector: it checks the marker, reads the count, then reads one id per element
     * and hands it to reader. It always returns a new list, never null, and the caller's field is
     * replaced by this list rather than appended to.
     */
    public static <T> java.util.ArrayList<T> readVector(AbstractSerializedData stream, boolean exception, Reader<T> reader) {
        java.util.ArrayList<T> list = new java.util.ArrayList<>();
        // With a wrong marker and exception false, the result is an empty list and no count is
        // read. The int just read stays consumed, so the stream has moved one int forward past
        // where the vector was expected.
        if (stream.readInt32(exception) != VECTOR) {
            if (exception) {
                throw new RuntimeException("not a vector");
            }
            return list;
        }
        // The count is used as read, with no upper bound. A negative count makes the loop run zero
        // times, giving an empty list.
        int count = stream.readInt32(exception);
        for (int i = 0; i < count; i++) {
            // Java evaluates arguments left to right, so the element's id is read from the stream
            // before reader runs, and reader sees the stream positioned at the element's first
            // field.
            T object = reader.read(stream, stream.readInt32(exception), exception);
            // A null from reader, which happens for an unknown id when exception is false, stops
            // the loop. The elements read so far are returned and the rest of the count stays
            // unread, so the stream is left partway through the vector.
            if (object == null) {
                return list;
            }
            list.add(object);
        }
        return list;
    }

    /**
     * Shared tail of every TLdeserialize here: object is the subclass the caller chose for
     * constructor, or null when no subclass matched. The constructor id has already been consumed
     * by the caller.
     */
    static <T extends TLObject> T read(T object, int constructor, AbstractSerializedData stream, boolean exception) {
        if (object == null) {
            if (exception) {
                // The message carries the id in lowercase hex without a prefix; for example an id
                // of 18 gives "unknown constructor 12".
                throw new RuntimeException("unknown constructor " + Integer.toHexString(constructor));
            }
            return null;
        }
        // Fills the fields in place through the subclass's readParams and returns the same
        // instance that was passed in.
        object.readParams(stream, exception);
        return object;
    }

    /**
     * Base of three peer kinds that share these three fields. Each subclass stores and reads only
     * its own id, so after reading a TL_peerChat only chat_id is set and user_id and channel_id
     * stay 0.
     */
    public static class Peer extends TLObject {
        public long user_id;
        public long chat_id;
        public long channel_id;

        public static Peer TLdeserialize(AbstractSerializedData stream, int constructor, boolean exception) {
            // Compares the id against each subclass's constant in turn and builds the first match.
            // An id matching none passes null to read, which throws or returns null according to
            // exception.
            return read(constructor == TL_peerUser.constructor ? new TL_peerUser() : constructor == TL_peerChat.constructor ? new TL_peerChat() : constructor == TL_peerChannel.constructor ? new TL_peerChannel() : null, constructor, stream, exception);
        }
    }

    public static class TL_peerUser extends Peer {
        public static final int constructor = 0x5d000001;

        /**
         * Reads only user_id, since the id was consumed before this call; serializeToStream writes
         * that id itself, so written and read forms line up.
         */
        public void readParams(AbstractSerializedData stream, boolean exception) {
            user_id = stream.readInt64(exception);
        }

        public void serializeToStream(AbstractSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(user_id);
        }
    }

    public static class TL_peerChat extends Peer {
        public static final int constructor = 0x5d000002;

        /**
         * Reads only chat_id; the other two id fields of Peer are left at 0.
         */
        public void readParams(AbstractSerializedData stream, boolean exception) {
            chat_id = stream.readInt64(exception);
        }

        public void serializeToStream(AbstractSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(chat_id);
        }
    }

    public static class TL_peerChannel extends Peer {
        public static final int constructor = 0x5d000003;

        /**
         * Reads only channel_id; user_id and chat_id are left at 0.
         */
        public void readParams(AbstractSerializedData stream, boolean exception) {
            channel_id = stream.readInt64(exception);
        }

        public void serializeToStream(AbstractSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(channel_id);
        }
    }

    /**
     * Holds fields only. Neither it nor its five subclasses have stream code, so they are never
     * produced by a TLdeserialize here and writing one stores nothing.
     */
    public static class InputPeer extends TLObject {
        public long user_id;
        public long chat_id;
        public long channel_id;
    }

    public static class TL_inputPeerEmpty extends InputPeer {
    }

    public static class TL_inputPeerSelf extends InputPeer {
    }

    public static class TL_inputPeerUser extends InputPeer {
    }

    public static class TL_inputPeerChat extends InputPeer {
    }

    public static class TL_inputPeerChannel extends InputPeer {
    }

    public static class FileLocation extends TLObject {
        public long volume_id;
        public int local_id;

        /**
         * Only one kind exists here, so any other id goes to read as null.
         */
        public static FileLocation TLdeserialize(AbstractSerializedData stream, int constructor, boolean exception) {
            return read(constructor == TL_fileLocationToBeDeprecated.constructor ? new TL_fileLocationToBeDeprecated() : null, constructor, stream, exception);
        }
    }

    public static class TL_fileLocationToBeDeprecated extends FileLocation {
        public static final int constructor = 0x5d000004;

        /**
         * Reads the 64-bit volume_id before the 32-bit local_id, the same order serializeToStream
         * writes them.
         */
        public void readParams(AbstractSerializedData stream, boolean exception) {
            volume_id = stream.readInt64(exception);
            local_id = stream.readInt32(exception);
        }

        public void serializeToStream(AbstractSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(volume_id);
            stream.writeInt32(local_id);
        }
    }

    public static class PhotoSize extends TLObject {
        public String type;
        public FileLocation location;
        public int w;
        public int h;
        public int size;

        public static PhotoSize TLdeserialize(AbstractSerializedData stream, int constructor, boolean exception) {
            return read(constructor == TL_photoSize.constructor ? new TL_photoSize() : null, constructor, stream, exception);
        }
    }

    public static class TL_photoSize extends PhotoSize {
        public static final int constructor = 0x5d000005;

        public void readParams(AbstractSerializedData stream, boolean exception) {
            type = stream.readString(exception);
            // The nested location is stored with its own constructor id. That id is read here and
            // passed on, so an unknown id there yields a null location when exception is false,
            // and reading continues with w.
            location = FileLocation.TLdeserialize(stream, stream.readInt32(exception), exception);
            w = stream.readInt32(exception);
            h = stream.readInt32(exception);
            size = stream.readInt32(exception);
        }

        public void serializeToStream(AbstractSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeString(type);
            // location must be set before writing. Its own serializeToStream writes its
            // constructor id, which the FileLocation.TLdeserialize call in readParams expects.
            location.serializeToStream(stream);
            stream.writeInt32(w);
            stream.writeInt32(h);
            stream.writeInt32(size);
        }
    }

    public static class VideoSize extends TLObject {
        public String type;
        public int w;
        public int h;
        public int size;

        /**
         * Only TL_videoSize is recognised; any other id gives null or throws.
         */
        public static VideoSize TLdeserialize(AbstractSerializedData stream, int constructor, boolean exception) {
            return read(constructor == TL_videoSize.constructor ? new TL_videoSize() : null, constructor, stream, exception);
        }
    }

    public static class TL_videoSize extends VideoSize {
        public static final int constructor = 0x5d000006;

        public void readParams(AbstractSerializedData stream, boolean exception) {
            // Unlike TL_photoSize there is no nested location, so the string type is followed
            // directly by the three ints.
            type = stream.readString(exception);
            w = stream.readInt32(exception);
            h = stream.readInt32(exception);
            size = stream.readInt32(exception);
        }

        public void serializeToStream(AbstractSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeString(type);
            stream.writeInt32(w);
            stream.writeInt32(h);
            stream.writeInt32(size);
        }
    }

    public static class Photo extends TLObject {
        public long id;
        public int date;
        public int dc_id;
        public byte[] file_reference;
        /**
         * Both lists start empty so a Photo built in code can be written without setting them;
         * writeVector then writes VECTOR and 0 for each.
         */
        public java.util.ArrayList<PhotoSize> sizes = new java.util.ArrayList<>();
        public java.util.ArrayList<VideoSize> video_sizes = new java.util.ArrayList<>();

        public static Photo TLdeserialize(AbstractSerializedData stream, int constructor, boolean exception) {
            return read(constructor == TL_photo.constructor ? new TL_photo() : null, constructor, stream, exception);
        }
    }

    public static class TL_photo extends Photo {
        public static final int constructor = 0x5d000007;

        public void readParams(AbstractSerializedData stream, boolean exception) {
            id = stream.readInt64(exception);
            date = stream.readInt32(exception);
            dc_id = stream.readInt32(exception);
            file_reference = stream.readByteArray(exception);
            // Each list is read as a full vector with its own marker and count. A stop on an
            // unknown element leaves the stream mid-vector, so the video_sizes read that follows
            // would start at the wrong place.
            sizes = readVector(stream, exception, PhotoSize::TLdeserialize);
            video_sizes = readVector(stream, exception, VideoSize::TLdeserialize);
        }

        public void serializeToStream(AbstractSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(id);
            stream.writeInt32(date);
            stream.writeInt32(dc_id);
            stream.writeByteArray(file_reference);
            writeVector(stream, sizes);
            writeVector(stream, video_sizes);
        }
    }

    /**
     * Holds the fields of every attribute kind, but each subclass reads and writes only its own,
     * so a TL_documentAttributeFilename keeps w, h and duration at their defaults after a read.
     */
    public static class DocumentAttribute extends TLObject {
        public String file_name;

        public static DocumentAttribute TLdeserialize(AbstractSerializedData stream, int constructor, boolean exception) {
            // Two kinds are recognised here. The image size, animated and video attributes further
            // down have no constructor id and are never produced by this method.
            return read(constructor == TL_documentAttributeFilename.constructor ? new TL_documentAttributeFilename()
                    : constructor == TL_documentAttributeAudio.constructor ? new TL_documentAttributeAudio() : null, constructor, stream, exception);
        }
        public int w;
        public int h;
        public boolean round_message;
        public boolean voice;
        public double duration;
    }

    public static class TL_documentAttributeFilename extends DocumentAttribute {
        public static final int constructor = 0x5d000008;

        public void readParams(AbstractSerializedData stream, boolean exception) {
            file_name = stream.readString(exception);
        }

        public void serializeToStream(AbstractSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeString(file_name);
        }
    }

    public static class Document extends TLObject {
        public long id;
        public int date;
        public int dc_id;
        public String mime_type;
        public long size;
        public byte[] file_reference;
        public java.util.ArrayList<DocumentAttribute> attributes = new java.util.ArrayList<>();

        /**
         * Only TL_document is recognised; reading an unknown id returns null or throws.
         */
        public static Document TLdeserialize(AbstractSerializedData stream, int constructor, boolean exception) {
            return read(constructor == TL_document.constructor ? new TL_document() : null, constructor, stream, exception);
        }
    }

    public static class TL_document extends Document {
        public static final int constructor = 0x5d000009;

        public void readParams(AbstractSerializedData stream, boolean exception) {
            id = stream.readInt64(exception);
            date = stream.readInt32(exception);
            dc_id = stream.readInt32(exception);
            mime_type = stream.readString(exception);
            // size is a 64-bit value, unlike the 32-bit sizes of photo and video sizes, so it is
            // read with readInt64 to match writeInt64.
            size = stream.readInt64(exception);
            file_reference = stream.readByteArray(exception);
            // The attribute vector is read last, matching its place at the end of
            // serializeToStream; a stop on an unknown attribute leaves the rest of that vector
            // unread.
            attributes = readVector(stream, exception, DocumentAttribute::TLdeserialize);
        }

        public void serializeToStream(AbstractSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(id);
            stream.writeInt32(date);
            stream.writeInt32(dc_id);
            stream.writeString(mime_type);
            stream.writeInt64(size);
            stream.writeByteArray(file_reference);
            writeVector(stream, attributes);
        }
    }

    /**
     * Has no TLdeserialize, so no read helper here produces a TL_wallPaper. Its readParams runs
     * only when called directly, after the id has been read.
     */
    public static class WallPaper extends TLObject {
        public long id;
        public String slug;
    }

    public static class TL_wallPaper extends WallPaper {
        public static final int constructor = 0x5d00000a;

        public void readParams(AbstractSerializedData stream, boolean exception) {
            id = stream.readInt64(exception);
            slug = stream.readString(exception);
        }

        public void serializeToStream(AbstractSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(id);
            stream.writeString(slug);
        }
    }

    /**
     * Holds the fields of all media kinds. Each subclass reads and writes only its own share, so
     * most fields stay null or 0 on any given instance.
     */
    public static class MessageMedia extends TLObject {
        public Photo photo;
        public Document document;

        public static MessageMedia TLdeserialize(AbstractSerializedData stream, int constructor, boolean exception) {
            // Picks among five media kinds. The venue kind further down has no constructor id and
            // is never produced here.
            return read(constructor == TL_messageMediaEmpty.constructor ? new TL_messageMediaEmpty() : constructor == TL_messageMediaPhoto.constructor ? new TL_messageMediaPhoto() : constructor == TL_messageMediaDocument.constructor ? new TL_messageMediaDocument()
                    : constructor == TL_messageMediaContact.constructor ? new TL_messageMediaContact() : constructor == TL_messageMediaGeo.constructor ? new TL_messageMediaGeo() : null, constructor, stream, exception);
        }
        public int ttl_seconds;
        public String phone_number;
        public String first_name;
        public String last_name;
        public long user_id;
        public String vcard;
        public GeoPoint geo;
    }

    /**
     * Writes only its id and inherits TLObject's empty readParams, so reading it consumes nothing
     * beyond the id and leaves photo and document null.
     */
    public static class TL_messageMediaEmpty extends MessageMedia {
        public static final int constructor = 0x5d00000b;

        public void serializeToStream(AbstractSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_messageMediaPhoto extends MessageMedia {
        public static final int constructor = 0x5d00000c;

        public void readParams(AbstractSerializedData stream, boolean exception) {
            // The photo is stored with its own id, read here before Photo.TLdeserialize runs. An
            // unknown photo id leaves photo null when exception is false.
            photo = Photo.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        public void serializeToStream(AbstractSerializedData stream) {
            stream.writeInt32(constructor);
            // photo must be set before writing; its serializeToStream writes the id that
            // readParams expects.
            photo.serializeToStream(stream);
        }
    }

    public static class TL_messageMediaDocument extends MessageMedia {
        public static final int constructor = 0x5d00000d;

        public void readParams(AbstractSerializedData stream, boolean exception) {
            // Same pattern as the photo media: the nested document's id is read first and passed
            // on, and a null document comes back for an unknown id when exception is false.
            document = Document.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        public void serializeToStream(AbstractSerializedData stream) {
            stream.writeInt32(constructor);
            document.serializeToStream(stream);
        }
    }

    public static class MessageEntity extends TLObject {
        public int offset;
        public int length;

        /**
         * Only bold entities are recognised, so a stored entity vector with another kind stops
         * reading at that element.
         */
        public static MessageEntity TLdeserialize(AbstractSerializedData stream, int constructor, boolean exception) {
            return read(constructor == TL_messageEntityBold.constructor ? new TL_messageEntityBold() : null, constructor, stream, exception);
        }
    }

    public static class TL_messageEntityBold extends MessageEntity {
        public static final int constructor = 0x5d00000e;

        public void readParams(AbstractSerializedData stream, boolean exception) {
            offset = stream.readInt32(exception);
            length = stream.readInt32(exception);
        }

        public void serializeToStream(AbstractSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(offset);
            stream.writeInt32(length);
        }
    }

    /**
     * from_name is not written or read by TL_messageFwdHeader, so it is lost across a store and
     * reload.
     */
    public static class MessageFwdHeader extends TLObject {
        public Peer from_id;
        public int date;
        public String from_name;
    }

    public static class TL_messageFwdHeader extends MessageFwdHeader {
        public static final int constructor = 0x5d00000f;

        public void readParams(AbstractSerializedData stream, boolean exception) {
            // The forwarding peer carries its own constructor id, so the Peer subclass is rebuilt
            // here from the stored id.
            from_id = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            date = stream.readInt32(exception);
        }

        public void serializeToStream(AbstractSerializedData stream) {
            stream.writeInt32(constructor);
            // from_id must be set before writing; its own id is written ahead of its field.
            from_id.serializeToStream(stream);
            stream.writeInt32(date);
        }
    }

    /** flags: 2 out, 4 fwd_from, 0x80 entities, 512 media, 0x1000000 saved_peer_id. */
    public static class Message extends TLObject {
        public int flags;
        public int id;
        public boolean out;
        public Peer peer_id;
        public Peer saved_peer_id;
        public int date;
        public String message;
        public MessageMedia media;
        public java.util.ArrayList<MessageEntity> entities = new java.util.ArrayList<>();
        public MessageFwdHeader fwd_from;
        /**
         * send_state, attachPath, random_id and from_id are not part of what TL_message writes, so
         * a reload keeps them at their initial values. The exception is attachPath, which
         * readAttachPath may fill from the bytes after the message.
         */
        public int send_state;
        public String attachPath = "";

        public static Message TLdeserialize(AbstractSerializedData stream, int constructor, boolean exception) {
            return read(constructor == TL_message.constructor ? new TL_message() : null, constructor, stream, exception);
        }

        /** Reads the local file path stored after a message of the account's own chat. */
        public void readAttachPath(AbstractSerializedData stream, long currentUserId) {
            // Must run after readParams, so that out and peer_id are set and the stream sits just
            // past the message. Because && binds tighter than ||, the path is read for any
            // outgoing message, or when peer_id is a user equal to currentUserId, and in either
            // case only if bytes remain. Example: out false, peer user_id 42, currentUserId 42 and
            // 10 bytes left reads the path; with 0 bytes left attachPath stays "".
            if ((out || peer_id != null && peer_id.user_id == currentUserId) && stream.remaining() > 0) {
                attachPath = stream.readString(false);
            }
        }
        public long random_id;
        public Peer from_id;
    }

    public static class TL_message extends Message {
        public static final int constructor = 0x5d000010;

        public void readParams(AbstractSerializedData stream, boolean exception) {
            flags = stream.readInt32(exception);
            // out is not stored on its own; it is rebuilt from bit 2 of flags, which
            // serializeToStream keeps in step with the out field.
            out = (flags & 2) != 0;
            id = stream.readInt32(exception);
            // Each peer is stored with its own id, read here first and then passed on.
            // saved_peer_id follows only when bit 0x1000000 is set.
            peer_id = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            if ((flags & 0x1000000) != 0) {
                saved_peer_id = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 4) != 0) {
                // The forward header's id is read and discarded, and a TL_messageFwdHeader is
                // always built whatever that id was.
                stream.readInt32(exception);
                fwd_from = new TL_messageFwdHeader();
                fwd_from.readParams(stream, exception);
            }
            date = stream.readInt32(exception);
            message = stream.readString(exception);
            // Media and entities are optional and come after date and message, in the same order
            // and under the same bits that serializeToStream uses.
            if ((flags & 512) != 0) {
                media = MessageMedia.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 0x80) != 0) {
                // When bit 0x80 is clear, entities keeps the empty list from its initializer.
                entities = readVector(stream, exception, MessageEntity::TLdeserialize);
            }
        }

        public void serializeToStream(AbstractSerializedData stream) {
            stream.writeInt32(constructor);
            // Bits 2 and 0x1000000 are derived from out and saved_peer_id before writing. Bits 4,
            // 512 and 0x80 are written as they are, so fwd_from, media and entities must be
            // non-null whenever their bit is set. Example: flags 0x80 with out true and no saved
            // peer gives 0x82.
            flags = out ? flags | 2 : flags & ~2;
            flags = saved_peer_id != null ? flags | 0x1000000 : flags & ~0x1000000;
            stream.writeInt32(flags);
            stream.writeInt32(id);
            // peer_id must be set; it is written without a presence bit, matching the
            // unconditional read.
            peer_id.serializeToStream(stream);
            if ((flags & 0x1000000) != 0) {
                saved_peer_id.serializeToStream(stream);
            }
            if ((flags & 4) != 0) {
                fwd_from.serializeToStream(stream);
            }
            stream.writeInt32(date);
            stream.writeString(message);
            if ((flags & 512) != 0) {
                media.serializeToStream(stream);
            }
            if ((flags & 0x80) != 0) {
                writeVector(stream, entities);
            }
        }
    }

    public static class UserProfilePhoto extends TLObject {
        public boolean has_video;
        public long photo_id;
        public FileLocation photo_small;
        public FileLocation photo_big;
        public int dc_id;

        public static UserProfilePhoto TLdeserialize(AbstractSerializedData stream, int constructor, boolean exception) {
            // Two kinds: the full photo, and the empty form that has only its id.
            return read(constructor == TL_userProfilePhoto.constructor ? new TL_userProfilePhoto() : constructor == TL_userProfilePhotoEmpty.constructor ? new TL_userProfilePhotoEmpty() : null, constructor, stream, exception);
        }
    }

    /**
     * Writes only its id and inherits the empty readParams, so reading it takes nothing more from
     * the stream.
     */
    public static class TL_userProfilePhotoEmpty extends UserProfilePhoto {
        public static final int constructor = 0x5d000011;

        public void serializeToStream(AbstractSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_userProfilePhoto extends UserProfilePhoto {
        public static final int constructor = 0x5d000012;

        public void readParams(AbstractSerializedData stream, boolean exception) {
            // has_video comes first, then photo_id and the two nested locations, each with its own
            // id, then dc_id, the same order serializeToStream writes them.
            has_video = stream.readBool(exception);
            photo_id = stream.readInt64(exception);
            photo_small = FileLocation.TLdeserialize(stream, stream.readInt32(exception), exception);
            photo_big = FileLocation.TLdeserialize(stream, stream.readInt32(exception), exception);
            dc_id = stream.readInt32(exception);
        }

        public void serializeToStream(AbstractSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(has_video);
            stream.writeInt64(photo_id);
            // Both locations must be set before writing a TL_userProfilePhoto.
            photo_small.serializeToStream(stream);
            photo_big.serializeToStream(stream);
            stream.writeInt32(dc_id);
        }
    }

    /**
     * Of these fields only id, first_name, premium and photo are stored by TL_user. last_name,
     * phone, restriction_reason, username and status keep their initial values after a reload.
     */
    public static class User extends TLObject {
        public long id;
        public String first_name;
        public boolean premium;
        public UserProfilePhoto photo;

        public static User TLdeserialize(AbstractSerializedData stream, int constructor, boolean exception) {
            // Only TL_user is recognised; TL_userContact_old2 has no id and is never produced
            // here.
            return read(constructor == TL_user.constructor ? new TL_user() : null, constructor, stream, exception);
        }
        public String last_name;
        public String phone;
        public java.util.ArrayList<RestrictionReason> restriction_reason = new java.util.ArrayList<>();

        /** The public @name without the @, or null. */
        public String username;

        public UserStatus status;
    }

    public static class TL_user extends User {
        public static final int constructor = 0x5d000013;

        public void readParams(AbstractSerializedData stream, boolean exception) {
            id = stream.readInt64(exception);
            first_name = stream.readString(exception);
            premium = stream.readBool(exception);
            // A bool tells whether a photo follows. Only when it is true are the photo's id and
            // fields read; otherwise photo is null and nothing more is read.
            photo = stream.readBool(exception) ? UserProfilePhoto.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        public void serializeToStream(AbstractSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(id);
            stream.writeString(first_name);
            stream.writeBool(premium);
            // The presence bool is written before the photo, so a null photo writes only the false
            // bool and reading matches it.
            stream.writeBool(photo != null);
            if (photo != null) {
                photo.serializeToStream(stream);
            }
        }
    }

    public static class UserFull extends TLObject {
        public long id;
        public Photo profile_photo;
    }

    public static class TL_userFull extends UserFull {
        public static final int constructor = 0x5d000014;

        public void readParams(AbstractSerializedData stream, boolean exception) {
            id = stream.readInt64(exception);
            // Same presence-bool pattern as TL_user's photo: false leaves profile_photo null and
            // reads nothing more.
            profile_photo = stream.readBool(exception) ? Photo.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        public void serializeToStream(AbstractSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(id);
            stream.writeBool(profile_photo != null);
            if (profile_photo != null) {
                profile_photo.serializeToStream(stream);
            }
        }
    }

    /**
     * Holds fields only. TL_chat adds no stream code, so chats are not written by anything here.
     */
    public static class Chat extends TLObject {
        public long id;
        public String title;
        public String username;
        public boolean broadcast;
    }

    public static class TL_chat extends Chat {
    }

    public static class PeerSettings extends TLObject {
        public boolean report_spam;
        public boolean add_contact;
    }

    public static class TL_peerSettings extends PeerSettings {
    }

    /**
     * This and the following result and request classes only carry fields; they inherit TLObject's
     * empty read and write and are not produced by any TLdeserialize here.
     */
    public static class TL_messages_peerSettings extends TLObject {
        public PeerSettings settings;
        public java.util.ArrayList<Chat> chats = new java.util.ArrayList<>();
        public java.util.ArrayList<User> users = new java.util.ArrayList<>();
    }

    public static class TL_photos_photo extends TLObject {
        public Photo photo;
        public java.util.ArrayList<User> users = new java.util.ArrayList<>();
    }

    public static class DialogPeer extends TLObject {
        public Peer peer;
    }

    public static class TL_dialogPeer extends DialogPeer {
    }

    public static class InputDialogPeer extends TLObject {
        public InputPeer peer;
    }

    public static class TL_inputDialogPeer extends InputDialogPeer {
    }

    public static class Update extends TLObject {
    }

    /**
     * The three lists start empty, so code that walks an Updates it built itself never meets a
     * null list.
     */
    public static class Updates extends TLObject {
        public java.util.ArrayList<Update> updates = new java.util.ArrayList<>();
        public java.util.ArrayList<User> users = new java.util.ArrayList<>();
        public java.util.ArrayList<Chat> chats = new java.util.ArrayList<>();
    }

    public static class TL_updates extends Updates {
    }

    /** Searches a chat's messages for q; top_msg_id keeps it to one thread, 0 searches all. */
    public static class TL_messages_search extends TLObject {
        public InputPeer peer;
        public String q;
        public TLObject filter;
        public int top_msg_id;
        public int add_offset;
    }

    public static class TL_messages_getSavedHistory extends TLObject {
        public InputPeer peer;
        public int offset_id;
        public int offset_date;
        public int add_offset;
        public int limit;
        public long hash;
    }

    /**
     * offset_id, offset_date and offset_peer together give the place to continue from, and limit
     * caps the reply; none of these are checked here.
     */
    public static class TL_messages_getSavedDialogs extends TLObject {
        public int offset_id;
        public int offset_date;
        public InputPeer offset_peer;
        public int limit;
        public long hash;
    }

    public static class TL_savedDialog extends TLObject {
        public boolean pinned;
        public Peer peer;
        public int top_message;
    }

    /**
     * Three subclasses share these fields without adding any, so code reading the lists can treat
     * all three alike.
     */
    public static class messages_SavedDialogs extends TLObject {
        public java.util.ArrayList<TL_savedDialog> dialogs = new java.util.ArrayList<>();
        public java.util.ArrayList<Message> messages = new java.util.ArrayList<>();
        public java.util.ArrayList<Chat> chats = new java.util.ArrayList<>();
        public java.util.ArrayList<User> users = new java.util.ArrayList<>();
        public int count;
    }

    public static class TL_messages_savedDialogs extends messages_SavedDialogs {
    }

    public static class TL_messages_savedDialogsSlice extends messages_SavedDialogs {
    }

    public static class TL_messages_savedDialogsNotModified extends messages_SavedDialogs {
    }

    /**
     * The two subclasses add no fields; count is the only field outside the three lists.
     */
    public static class messages_Messages extends TLObject {
        public java.util.ArrayList<Message> messages = new java.util.ArrayList<>();
        public java.util.ArrayList<Chat> chats = new java.util.ArrayList<>();
        public java.util.ArrayList<User> users = new java.util.ArrayList<>();
        public int count;
    }

    public static class TL_messages_messages extends messages_Messages {
    }

    public static class TL_messages_messagesSlice extends messages_Messages {
    }

    public static class TL_messages_reorderPinnedSavedDialogs extends TLObject {
        public boolean force;
        /**
         * order starts empty; the classes here do not check it for duplicate peers.
         */
        public java.util.ArrayList<InputDialogPeer> order = new java.util.ArrayList<>();
    }

    public static class TL_messages_getPeerDialogs extends TLObject {
        public java.util.ArrayList<InputDialogPeer> peers = new java.util.ArrayList<>();
    }

    public static class InputFileLocation extends TLObject {
        public long id;
        public byte[] file_reference;
        public String thumb_size;
    }

    public static class TL_inputPhotoFileLocation extends InputFileLocation {
    }

    /**
     * Fields only. The byte arrays stay null until set, and no code here writes or checks them.
     */
    public static class TL_inputCheckPasswordSRP extends TLObject {
        public long srp_id;
        public byte[] A;
        public byte[] M1;
    }

    public static class TL_messages_getBotCallbackAnswer extends TLObject {
        public InputPeer peer;
        public int msg_id;
        public byte[] data;
        public TL_inputCheckPasswordSRP password;
    }

    public static class BotInlineResult extends TLObject {
        public String id;
    }

    public static class TL_payments_paymentFormStarGift extends TLObject {
    }

    public static class TL_textWithEntities extends TLObject {
    }

    public static class TL_theme extends TLObject {
        public long id;
        public Document document;
    }

    /** Registers this device's push token of token_type (2: Play services) for the account. */
    public static class TL_account_registerDevice extends TLObject {
        public int token_type;
        public String token;
    }

    /** The answer to a log-out; future_auth_token lets the next sign-in of this user skip the code. */
    public static class TL_auth_loggedOut extends TLObject {
        public int flags;
        public byte[] future_auth_token;

        @Override
        public void serializeToStream(AbstractSerializedData stream) {
            // Keeps bit 1 in step with the token: a token with flags 0 gives 1, and no token with
            // flags 3 gives 2. The token is written only after flags and only when bit 1 is set.
            flags = future_auth_token != null ? (flags | 1) : (flags & ~1);
            stream.writeInt32(flags);
            if ((flags & 1) != 0) {
                stream.writeByteArray(future_auth_token);
            }
        }
    }

    public static class TL_chatInviteImporter extends TLObject {
        public long user_id;
        public String about;
    }

    public static class TL_users_getFullUser extends TLObject {
        public long user_id;
    }

    public static class TL_users_userFull extends TLObject {
        public UserFull full_user;
    }

    public static class TL_inputDocumentFileLocation extends InputFileLocation {
    }

    /** Asks for limit bytes of a file from offset. */
    public static class TL_upload_getFile extends TLObject {
        public InputFileLocation location;
        public long offset;
        public int limit;
    }

    /**
     * bytes stays null until set; the class has no stream code.
     */
    public static class TL_upload_file extends TLObject {
        public byte[] bytes;
    }

    /**
     * These three attribute kinds carry no id or stream code, so DocumentAttribute.TLdeserialize
     * never produces them.
     */
    public static class TL_documentAttributeImageSize extends DocumentAttribute {
    }

    public static class TL_documentAttributeAnimated extends DocumentAttribute {
    }

    public static class TL_documentAttributeVideo extends DocumentAttribute {
    }

    /** An audio file's attribute: a voice note or not, and its length in seconds. */
    public static class TL_documentAttributeAudio extends DocumentAttribute {
        public static final int constructor = 0x5d000017;

        public void readParams(AbstractSerializedData stream, boolean exception) {
            // voice is read before duration, and duration is a double, matching the writeBool then
            // writeDouble order of serializeToStream.
            voice = stream.readBool(exception);
            duration = stream.readDouble(exception);
        }

        public void serializeToStream(AbstractSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(voice);
            stream.writeDouble(duration);
        }
    }

    public static class TL_messageMediaContact extends MessageMedia {
        public static final int constructor = 0x5d000015;

        public void readParams(AbstractSerializedData stream, boolean exception) {
            // The four strings are read in the same order they are written, followed by the 64-bit
            // user_id.
            phone_number = stream.readString(exception);
            first_name = stream.readString(exception);
            last_name = stream.readString(exception);
            vcard = stream.readString(exception);
            user_id = stream.readInt64(exception);
        }

        public void serializeToStream(AbstractSerializedData stream) {
            stream.writeInt32(constructor);
            // A null string is written as "", so after a store and reload that field is "" rather
            // than null.
            stream.writeString(phone_number != null ? phone_number : "");
            stream.writeString(first_name != null ? first_name : "");
            stream.writeString(last_name != null ? last_name : "");
            stream.writeString(vcard != null ? vcard : "");
            stream.writeInt64(user_id);
        }
    }

    public static class TL_messageMediaGeo extends MessageMedia {
        public static final int constructor = 0x5d000016;
        /**
         * Declares its own lat and _long, which readParams fills. The inherited geo field of
         * MessageMedia stays null on these instances.
         */
        public double lat;
        public double _long;

        public void readParams(AbstractSerializedData stream, boolean exception) {
            // Two doubles in a fixed order: latitude first, then longitude, as serializeToStream
            // writes them.
            lat = stream.readDouble(exception);
            _long = stream.readDouble(exception);
        }

        public void serializeToStream(AbstractSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeDouble(lat);
            stream.writeDouble(_long);
        }
    }

    /**
     * Adds no fields or stream code; User.TLdeserialize never yields this kind.
     */
    public static class TL_userContact_old2 extends User {
    }

    public static class RestrictionReason extends TLObject {
        public String platform;
        public String reason;
        public String text;
    }

    public static class InputFile extends TLObject {
        public long id;
        public int parts;
        public String name;
    }

    /**
     * md5_checksum exists only on this kind; TL_inputFileBig adds no fields.
     */
    public static class TL_inputFile extends InputFile {
        public String md5_checksum;
    }

    public static class TL_inputFileBig extends InputFile {
    }

    public static class InputEncryptedFile extends TLObject {
        public long id;
        public int parts;
    }

    public static class TL_inputEncryptedFileUploaded extends InputEncryptedFile {
    }

    public static class TL_inputEncryptedFileBigUploaded extends InputEncryptedFile {
    }

    /**
     * attributes starts empty, while file and mime_type stay null until set.
     */
    public static class InputMedia extends TLObject {
        public InputFile file;
        public String mime_type;
        public java.util.ArrayList<DocumentAttribute> attributes = new java.util.ArrayList<>();
    }

    public static class TL_inputMediaUploadedDocument extends InputMedia {
    }

    public static class TL_inputMediaUploadedPhoto extends InputMedia {
    }

    public static class TL_inputMediaContact extends InputMedia {
        public String phone_number;
        public String first_name;
        public String last_name;
        public String vcard;
    }

    /** A location sent by its coordinates. */
    public static class TL_inputMediaGeoPoint extends InputMedia {
        public double lat;
        public double _long;
    }

    /** One part of a file going up: part file_part of the file file_id. */
    public static class TL_upload_saveFilePart extends TLObject {
        public long file_id;
        public int file_part;
        public byte[] bytes;
    }

    /**
     * flags is shared by all reply kinds; the bit meanings are listed on TL_inputReplyToMessage.
     */
    public static class InputReplyTo extends TLObject {
        public int flags;
    }

    /** flags: 4 quote_text, 8 quote_entities, 16 quote_offset. */
    public static class TL_inputReplyToMessage extends InputReplyTo {
        public int reply_to_msg_id;
        public String quote_text;
        /**
         * Has no initializer, so it is null until set, unlike the entity lists that start empty.
         */
        public java.util.ArrayList<MessageEntity> quote_entities;
        public int quote_offset;
    }

    public static class TL_messages_sendMessage extends TLObject {
        public int flags;
        public InputPeer peer;
        public String message;
        public java.util.ArrayList<MessageEntity> entities = new java.util.ArrayList<>();
        public long random_id;
    }

    /** flags: 8 entities, 32 silent, 0x400 schedule_date, 0x20000 quick_reply_shortcut, 0x40000 effect, 0x10000 invert_media. */
    public static class TL_messages_sendMedia extends TLObject {
        public int flags;
        public boolean silent;
        public boolean invert_media;
        public InputPeer peer;
        public InputReplyTo reply_to;
        public InputMedia media;
        public String message;
        public long random_id;
        public java.util.ArrayList<MessageEntity> entities = new java.util.ArrayList<>();
        public int schedule_date;
        public TLObject quick_reply_shortcut;
        public long effect;
    }

    public static class TL_inputSingleMedia extends TLObject {
        public InputMedia media;
        public long random_id;
        public String message;
    }

    /**
     * Each TL_inputSingleMedia carries its own random_id, in place of the single random_id that
     * TL_messages_sendMedia has.
     */
    public static class TL_messages_sendMultiMedia extends TLObject {
        public int flags;
        public boolean silent;
        public boolean invert_media;
        public InputPeer peer;
        public InputReplyTo reply_to;
        public java.util.ArrayList<TL_inputSingleMedia> multi_media = new java.util.ArrayList<>();
        public int schedule_date;
        public TLObject quick_reply_shortcut;
        public long effect;
    }

    /** flags: 8 entities, 0x800 message, 0x4000 media. */
    public static class TL_messages_editMessage extends TLObject {
        public int flags;
        public InputPeer peer;
        public int id;
        public String message;
        public InputMedia media;
        /**
         * Has no initializer, unlike the entity lists of the send requests, so it is null until
         * set.
         */
        public java.util.ArrayList<MessageEntity> entities;
    }

    public static class TL_messages_sendInlineBotResult extends TLObject {
    }

    public static class TL_messages_forwardMessages extends TLObject {
    }

    /** An admin's rights in a chat; flags hold one bit per right. */
    public static class TL_chatAdminRights extends TLObject {
        public int flags;
    }

    /**
     * Neither Bool kind has fields or stream code.
     */
    public static class Bool extends TLObject {
    }

    public static class TL_boolTrue extends Bool {
    }

    public static class TL_boolFalse extends Bool {
    }

    /**
     * Adds no stream code; Message.TLdeserialize never yields it, so it cannot come back from a
     * stored message.
     */
    public static class TL_messageEmpty extends Message {
    }

    public static class TL_messageActionStarGift extends TLObject {
        public int upgrade_msg_id;
    }

    public static class TL_messages_sendQuickReplyMessages extends TLObject {
        public int shortcut_id;
    }

    public static class TL_messages_getStickers extends TLObject {
        public String emoticon;
        public long hash;
    }

    public static class TL_inputInvoiceSlug extends TLObject {
        public String slug;
    }

    public static class TL_inputStorePaymentGiftPremium extends TLObject {
        public long amount;
        public String currency;
    }

    public static class TL_payments_canPurchaseStore extends TLObject {
        public TLObject purpose;
    }

    public static class TL_inputInvoiceStars extends TLObject {
        public TLObject purpose;
    }

    /** flags: 256 thumb_document_id (current layout only). */
    public static class TL_stickerSet extends TLObject {
        public int flags;
        public long id;
        public long access_hash;
        public String title;
        public String short_name;
        public long thumb_document_id;
        public int count;
        public int hash;

        /** Reads the set's fields into set in the current layout. */
        public static TL_stickerSet readSet(TL_stickerSet set, AbstractSerializedData stream, int constructor, boolean exception) {
            // Fields are read in order, and thumb_document_id is read only when bit 256 of flags
            // is set. set is filled in place and returned.
            set.flags = stream.readInt32(exception);
            set.id = stream.readInt64(exception);
            set.access_hash = stream.readInt64(exception);
            set.title = stream.readString(exception);
            set.short_name = stream.readString(exception);
            // When bit 256 is clear, thumb_document_id keeps whatever value set already held, 0
            // for a new instance.
            if ((set.flags & 256) != 0) {
                set.thumb_document_id = stream.readInt64(exception);
            }
            set.count = stream.readInt32(exception);
            set.hash = stream.readInt32(exception);
            return set;
        }
    }

    public static class TL_stickerSet_layer143 extends TL_stickerSet {

        /** Reads the set's fields into set in the layer 143 layout, which has no thumb_document_id. */
        public static TL_stickerSet_layer143 readLayer143Set(TL_stickerSet_layer143 set, AbstractSerializedData stream, int constructor, boolean exception) {
            // Same order as readSet, except that thumb_document_id is never read. Its value stays
            // as it was even when bit 256 is set, and no bytes are taken for it.
            set.flags = stream.readInt32(exception);
            set.id = stream.readInt64(exception);
            set.access_hash = stream.readInt64(exception);
            set.title = stream.readString(exception);
            set.short_name = stream.readString(exception);
            set.count = stream.readInt32(exception);
            set.hash = stream.readInt32(exception);
            return set;
        }
    }

    public static class TL_payments_giveawayInfoResults extends TLObject {
        public String gift_code_slug;
    }

    public static class UserStatus extends TLObject {
        /** Unix time when the online status ends. */
        public int expires;
    }

    public static class WebPage extends TLObject {
    }

    public static class MessageExtendedMedia extends TLObject {
    }

    public static class PollAnswer extends TLObject {
    }

    public static class TodoItem extends TLObject {
    }

    public static class ReactionCount extends TLObject {
    }

    public static class messages_Chats extends TLObject {
        public java.util.ArrayList<Chat> chats = new java.util.ArrayList<>();
    }

    public static class TL_messages_chats extends messages_Chats {
    }

    /**
     * Not used by TL_messageMediaGeo, which keeps its coordinates in its own lat and _long fields.
     */
    public static class GeoPoint extends TLObject {
        public double lat;
        public double _long;
    }

    /**
     * Has no constructor id or stream code, so MessageMedia.TLdeserialize never yields a venue.
     */
    public static class TL_messageMediaVenue extends MessageMedia {
        public String address;
    }

    public static class InputChannel extends TLObject {
        public long channel_id;
    }

    public static class TL_inputChannel extends InputChannel {
    }

    /**
     * username stays null until set; the class has no stream code.
     */
    public static class TL_channels_updateUsername extends TLObject {
        public InputChannel channel;
        public String username;
    }

    /** Lists the channels whose public link the user holds; answered with messages_Chats. */
    public static class TL_channels_getAdminedPublicChannels extends TLObject {
    }

    /**
     * Has no fields; the salts and group values are held by its subclass.
     */
    public static class PasswordKdfAlgo extends TLObject {
    }

    /**
     * Two-step passwords checked by SRP over the group (g, p), with the password hash x =
     * SH(PBKDF2-HMAC-SHA512(SH(SH(password, salt1), salt2), salt1, 100000), salt2), SH(d, s) = SHA-256(s | d | s).
     */
    public static class TL_passwordKdfAlgoSHA256SHA256PBKDF2HMACSHA512iter100000SHA256ModPow extends PasswordKdfAlgo {
        /**
         * Has no stream code here, so the salts and p stay null, and g stays 0, until set.
         */
        public byte[] salt1;
        public byte[] salt2;
        public int g;
        public byte[] p;
    }
}
