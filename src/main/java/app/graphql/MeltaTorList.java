package app.graphql;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class MeltaTorList extends protobuf.GeneratedMessageLite<MeltaTorList, MeltaTorList.Builder> implements protobuf.MessageLiteOrBuilder {
	public static final int DOCUMENTCENTERS_FIELD_NUMBER = 1;
	private static final MeltaTorList DEFAULT_INSTANCE;
	private static volatile protobuf.Parser<MeltaTorList> PARSER;
	private protobuf.Internal.ProtobufList<RootIdMessage> documentCenters_ = protobuf.ProtobufArrayList.emptyList();

	public static final class Builder extends protobuf.GeneratedMessageLite.Builder<MeltaTorList, Builder> implements protobuf.MessageLiteOrBuilder {
		public final Builder clearDocumentCenters() {
			copyOnWrite();
			MeltaTorList.clearDocumentCenters(this.instance);
			return this;
		}

		public final Builder setDocumentCenters(int i, RootIdMessage rootIdMessage) {
			copyOnWrite();
			MeltaTorList.setDocumentCenters(this.instance, i, rootIdMessage);
			return this;
		}

		public Builder() {
			super(MeltaTorList.getDefaultInstanceForBuilder());
		}
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	static {
		MeltaTorList defaultInstance = new MeltaTorList();
		DEFAULT_INSTANCE = defaultInstance;
		protobuf.GeneratedMessageLite.registerDefaultInstance(MeltaTorList.class, defaultInstance);
	}

	public static MeltaTorList parseFrom(InputStream inputStream) {
		try {
			protobuf.GeneratedMessageLite message = protobuf.GeneratedMessageLite.parsePartialFrom(DEFAULT_INSTANCE, new protobuf.CodedInputStream.StreamDecoder(inputStream), protobuf.ExtensionRegistryLite.getEmptyRegistry());
			if (message.isInitialized()) {
				return (MeltaTorList) message;
			}
			errors.MessageNotInitializedException throwable = new errors.MessageNotInitializedException();
			protobuf.InvalidProtocolBufferException exception = new protobuf.InvalidProtocolBufferException(throwable.getMessage());
			exception.setUnfinishedMessage(message);
			throw exception;
		} catch (Throwable th) {
			throw rethrow(th);
		}
	}

	@Override
	public final Object dynamicMethod(protobuf.GeneratedMessageLite.MethodToInvoke method) {
		switch (method.ordinal()) {
			case 0:
				return (byte) 1;
			case 1:
				return null;
			case 2:
				Object[] objects = new Object[]{"documentCenters_", RootIdMessage.class};
				MeltaTorList defaultInstance = DEFAULT_INSTANCE;
				return new protobuf.RawMessageInfo(defaultInstance, (String) "", objects);
			case 3:
				return new MeltaTorList();
			case 4:
				return new Builder();
			case 5:
				return DEFAULT_INSTANCE;
			case 6:
				protobuf.Parser<MeltaTorList> parser = PARSER;
				if (parser == null) {
					synchronized (MeltaTorList.class) {
						parser = PARSER;
						if (parser == null) {
							parser = new protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
							PARSER = parser;
						}
					}
				}
				return parser;
			default:
				throw new UnsupportedOperationException();
		}
	}

	public static MeltaTorList getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static MeltaTorList getDefaultInstanceForBuilder() {
		return DEFAULT_INSTANCE;
	}

	public final int getDocumentCentersCount() {
		return this.documentCenters_.size();
	}

	public final List<RootIdMessage> getDocumentCentersList() {
		return this.documentCenters_;
	}

	// Appends all elements; on a null element the ones already appended are removed again.
	public static void addAllDocumentCenters(MeltaTorList list, Iterable iterable) {
		list.ensureDocumentCentersIsMutable();
		List documentCenters = list.documentCenters_;
		Charset charset = protobuf.Internal.UTF_8;
		Objects.requireNonNull(iterable);
		if (iterable instanceof protobuf.LazyStringList) {
			List elements = ((protobuf.LazyStringList) iterable).getUnderlyingElements();
			protobuf.LazyStringList lazyList = (protobuf.LazyStringList) documentCenters;
			int size = documentCenters.size();
			for (Object element : elements) {
				if (element == null) {
					String message = "Element at index " + (lazyList.size() - size) + " is null.";
					int index = lazyList.size();
					while (--index >= size) {
						lazyList.remove(index);
					}
					throw new NullPointerException(message);
				}
				if (element instanceof protobuf.ByteString) {
					lazyList.add((protobuf.ByteString) element);
				} else {
					lazyList.add((String) element);
				}
			}
		} else if (iterable instanceof protobuf.PrimitiveNonBoxingCollection) {
			documentCenters.addAll((Collection) iterable);
		} else {
			if ((documentCenters instanceof ArrayList) && (iterable instanceof Collection)) {
				((ArrayList) documentCenters).ensureCapacity(((Collection) iterable).size() + documentCenters.size());
			}
			int size = documentCenters.size();
			for (Object element : iterable) {
				if (element == null) {
					String message = "Element at index " + (documentCenters.size() - size) + " is null.";
					int index = documentCenters.size();
					while (--index >= size) {
						documentCenters.remove(index);
					}
					throw new NullPointerException(message);
				}
				documentCenters.add(element);
			}
		}
	}

	public static void addDocumentCentersFirst(MeltaTorList list, RootIdMessage rootIdMessage) {
		list.getClass();
		rootIdMessage.getClass();
		list.ensureDocumentCentersIsMutable();
		list.documentCenters_.add(0, rootIdMessage);
	}

	public static void clearDocumentCenters(MeltaTorList list) {
		list.getClass();
		list.documentCenters_ = protobuf.ProtobufArrayList.emptyList();
	}

	public static void removeDocumentCenters(MeltaTorList list, int i) {
		list.ensureDocumentCentersIsMutable();
		list.documentCenters_.remove(i);
	}

	public static void setDocumentCenters(MeltaTorList list, int i, RootIdMessage rootIdMessage) {
		list.getClass();
		rootIdMessage.getClass();
		list.ensureDocumentCentersIsMutable();
		protobuf.Internal.ProtobufList<RootIdMessage> centers = list.documentCenters_;
		centers.set(i, rootIdMessage);
	}

	public final void ensureDocumentCentersIsMutable() {
		protobuf.Internal.ProtobufList<RootIdMessage> centers = this.documentCenters_;
		if (!centers.isModifiable()) {
			int size = centers.size();
			this.documentCenters_ = centers.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
		}
	}
}
