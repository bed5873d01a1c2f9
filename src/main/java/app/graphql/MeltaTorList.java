package app.graphql;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class MeltaTorList extends com.google.protobuf.GeneratedMessageLite<MeltaTorList, MeltaTorList.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
	public static final int DOCUMENTCENTERS_FIELD_NUMBER = 1;
	private static final MeltaTorList DEFAULT_INSTANCE;
	private static volatile com.google.protobuf.Parser<MeltaTorList> PARSER;
	private com.google.protobuf.Internal.ProtobufList<RootIdMessage> documentCenters_ = emptyProtobufList();

	public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<MeltaTorList, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
		public final List<RootIdMessage> getDocumentCentersList() {
			return java.util.Collections.unmodifiableList(instance.getDocumentCentersList());
		}

		public final int getDocumentCentersCount() {
			return instance.getDocumentCentersCount();
		}

		public final Builder addDocumentCenters(RootIdMessage rootIdMessage) {
			copyOnWrite();
			MeltaTorList.addDocumentCentersFirst(this.instance, rootIdMessage);
			return this;
		}

		public final Builder addAllDocumentCenters(Iterable<? extends RootIdMessage> values) {
			copyOnWrite();
			MeltaTorList.addAllDocumentCenters(this.instance, values);
			return this;
		}

		public final Builder removeDocumentCenters(int i) {
			copyOnWrite();
			MeltaTorList.removeDocumentCenters(this.instance, i);
			return this;
		}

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
		com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(MeltaTorList.class, defaultInstance);
	}

	public static MeltaTorList parseFrom(InputStream inputStream) {
		try {
			com.google.protobuf.GeneratedMessageLite message = parsePartialFrom(DEFAULT_INSTANCE, com.google.protobuf.CodedInputStream.newInstance(inputStream));
			if (message.isInitialized()) {
				return (MeltaTorList) message;
			}
			com.google.protobuf.UninitializedMessageException throwable = new com.google.protobuf.UninitializedMessageException(message);
			com.google.protobuf.InvalidProtocolBufferException exception = new com.google.protobuf.InvalidProtocolBufferException(throwable.getMessage());
			exception.setUnfinishedMessage(message);
			throw exception;
		} catch (Throwable th) {
			throw rethrow(th);
		}
	}

	@Override
	public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
		switch (method.ordinal()) {
			case 0:
				return (byte) 1;
			case 1:
				return null;
			case 2:
				Object[] objects = new Object[]{"documentCenters_", RootIdMessage.class};
				MeltaTorList defaultInstance = DEFAULT_INSTANCE;
				return newMessageInfo(defaultInstance, (String) "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", objects);
			case 3:
				return new MeltaTorList();
			case 4:
				return new Builder();
			case 5:
				return DEFAULT_INSTANCE;
			case 6:
				com.google.protobuf.Parser<MeltaTorList> parser = PARSER;
				if (parser == null) {
					synchronized (MeltaTorList.class) {
						parser = PARSER;
						if (parser == null) {
							parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
		Objects.requireNonNull(iterable);
		if (iterable instanceof com.google.protobuf.LazyStringList) {
			List elements = ((com.google.protobuf.LazyStringList) iterable).getUnderlyingElements();
			com.google.protobuf.LazyStringList lazyList = (com.google.protobuf.LazyStringList) documentCenters;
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
				if (element instanceof com.google.protobuf.ByteString) {
					lazyList.add((com.google.protobuf.ByteString) element);
				} else {
					lazyList.add((String) element);
				}
			}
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
		list.documentCenters_ = emptyProtobufList();
	}

	public static void removeDocumentCenters(MeltaTorList list, int i) {
		list.ensureDocumentCentersIsMutable();
		list.documentCenters_.remove(i);
	}

	public static void setDocumentCenters(MeltaTorList list, int i, RootIdMessage rootIdMessage) {
		list.getClass();
		rootIdMessage.getClass();
		list.ensureDocumentCentersIsMutable();
		com.google.protobuf.Internal.ProtobufList<RootIdMessage> centers = list.documentCenters_;
		centers.set(i, rootIdMessage);
	}

	public final void ensureDocumentCentersIsMutable() {
		com.google.protobuf.Internal.ProtobufList<RootIdMessage> centers = this.documentCenters_;
		if (!centers.isModifiable()) {
			int size = centers.size();
			this.documentCenters_ = centers.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
		}
	}
}
