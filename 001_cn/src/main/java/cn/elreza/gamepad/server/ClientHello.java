/*
 * Holds one hello message with three text fields, Pid, Name and ClientVersion, and moves it to and
 * from a tagged byte stream. The private stream constructor fills the fields and sets one presence
 * bit per field in bitField0. The has-methods read those bits, and writeTo and getSerializedSize
 * emit only fields whose bit is set, in field order 1, 2, 4. Each text field holds either a String
 * or a com.google.a.g, and its getters swap it between the two on demand. isInitialized demands
 * Pid and Name, while ClientVersion may be absent.
 */
package cn.elreza.gamepad.server;

import com.google.a.dr;
import com.google.a.du;
import com.google.a.dw;
import com.google.a.dy;
import com.google.a.ee;
import com.google.a.es;
import com.google.a.fa;
import com.google.a.fb;
import com.google.a.fg;
import com.google.a.ge;
import com.google.a.gf;

public final class ClientHello extends du implements ClientHelloOrBuilder
{
	private ClientHello(dw<?> builder)
	{
		super(builder);
		// Keeps the builder's unknown fields so writeTo and getSerializedSize still include them.
		this.unknownFields = builder.getUnknownFields();
	}

	private ClientHello(boolean noInit)
	{
		// Called only by the static block. It skips initFields, so that block must call initFields
		// itself or the three fields stay null.
		this.unknownFields = ge.b();
	}

	private static final ClientHello defaultInstance;

	public static ClientHello getDefaultInstance()
	{
		return defaultInstance;
	}

	public ClientHello getDefault()
	{
		return defaultInstance;
	}

	@Override
	public fa getDefaultInstanceForType()
	{
		return getDefault();
	}

	private final ge unknownFields;

	@Override
	public final ge getUnknownFields()
	{
		return this.unknownFields;
	}

	private ClientHello(com.google.a.j input, dr extensionRegistry)
			throws es
	{
		// Defaults are set before reading, so any field absent from the stream keeps its default
		// and its presence bit stays clear.
		initFields();
		gf unknownFields = ge.a();
		try
		{
			boolean done = false;
			while (!done)
			{
				int tag = input.a();
				// A tag is the field number shifted left by three with the wire type in the low
				// bits: 10 is field 1 type 2, 18 is field 2 type 2, 34 is field 4 type 2. Any
				// other nonzero tag goes to parseUnknownField, and the loop stops when that
				// returns false.
				switch (tag)
				{
					case 0:
						done = true;
						break;
					default:
					{
						if (!parseUnknownField(input, unknownFields,
								extensionRegistry, tag))
						{
							done = true;
						}
						break;
					}
					case 10:
					{
						// field 1: Pid
						bitField0 |= 0x00000001;
						Pid = input.l();
						break;
					}
					case 18:
					{
						// field 2: Name
						bitField0 |= 0x00000002;
						Name = input.l();
						break;
					}
					case 34:
					{
						// field 4: ClientVersion
						bitField0 |= 0x00000004;
						ClientVersion = input.l();
						break;
					}
				}
			}
		} catch (es e)
		{
			// Both failure paths pass the partly filled message to a before rethrowing; the
			// IOException path first wraps the cause's message in a new es.
			throw e.a(this);
		} catch (java.io.IOException e)
		{
			throw new es(e.getMessage()).a(this);
		} finally
		{
			// Runs on success and on failure, so the final unknownFields field is assigned on
			// every path out of the constructor.
			this.unknownFields = unknownFields.a();
			makeExtensionsImmutable();
		}
	}

	public static fg<ClientHello> PARSER = new ClientHelloParser();

	@Override
	public fg<ClientHello> getParserForType()
	{
		return PARSER;
	}


	/**
	 * Presence bits are 0x1 Pid, 0x2 Name and 0x4 ClientVersion. This class sets them only while
	 * parsing, and they are all zero in the default instance.
	 */
	int bitField0;

	Object Pid;

	public boolean hasPid()
	{
		return ((bitField0 & 0x00000001) == 0x00000001);
	}

	/**
	 * A stored com.google.a.g is converted with bs.e(). The String replaces the stored value only
	 * when bs.f() returns true; otherwise every call converts again.
	 */
	public String getPid()
	{
		Object ref = Pid;
		if (ref instanceof String)
		{
			return (String) ref;
		} else
		{
			com.google.a.g bs =
					(com.google.a.g) ref;
			String s = bs.e();
			if (bs.f())
			{
				Pid = s;
			}
			return s;
		}
	}

	/**
	 * Converts a stored String once and keeps the result in its place, so later calls return that
	 * same object until getPid stores a String again.
	 */
	public com.google.a.g getPidBytes()
	{
		Object ref = Pid;
		if (ref instanceof String)
		{
			com.google.a.g b =
					com.google.a.g.a((String) ref);
			Pid = b;
			return b;
		} else
		{
			return (com.google.a.g) ref;
		}
	}

	Object Name;

	public boolean hasName()
	{
		return ((bitField0 & 0x00000002) == 0x00000002);
	}

	public String getName()
	{
		Object ref = Name;
		if (ref instanceof String)
		{
			return (String) ref;
		} else
		{
			com.google.a.g bs =
					(com.google.a.g) ref;
			String s = bs.e();
			if (bs.f())
			{
				Name = s;
			}
			return s;
		}
	}

	public com.google.a.g getNameBytes()
	{
		Object ref = Name;
		if (ref instanceof String)
		{
			com.google.a.g b =
					com.google.a.g.a((String) ref);
			Name = b;
			return b;
		} else
		{
			return (com.google.a.g) ref;
		}
	}

	Object ClientVersion;

	public boolean hasClientVersion()
	{
		return ((bitField0 & 0x00000004) == 0x00000004);
	}

	public String getClientVersion()
	{
		Object ref = ClientVersion;
		if (ref instanceof String)
		{
			return (String) ref;
		} else
		{
			com.google.a.g bs =
					(com.google.a.g) ref;
			String s = bs.e();
			if (bs.f())
			{
				ClientVersion = s;
			}
			return s;
		}
	}

	public com.google.a.g getClientVersionBytes()
	{
		Object ref = ClientVersion;
		if (ref instanceof String)
		{
			com.google.a.g b =
					com.google.a.g.a((String) ref);
			ClientVersion = b;
			return b;
		} else
		{
			return (com.google.a.g) ref;
		}
	}

	private void initFields()
	{
		Pid = "";
		Name = "";
		ClientVersion = "";
	}

	/**
	 * -1 means not yet computed, 0 false and 1 true. Nothing in this class resets it, so the first
	 * answer is kept.
	 */
	private byte memoizedIsInitialized = -1;

	@Override
	public final boolean isInitialized()
	{
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized != -1)
		{
			return isInitialized == 1;
		}

		// With bitField0 at 0, as in the default instance, this check fails and isInitialized
		// returns false.
		if (!hasPid())
		{
			memoizedIsInitialized = 0;
			return false;
		}
		if (!hasName())
		{
			memoizedIsInitialized = 0;
			return false;
		}
		memoizedIsInitialized = 1;
		return true;
	}

	@Override
	public void writeTo(com.google.a.k output)
			throws java.io.IOException
	{
		// Fills memoizedSerializedSize before any bytes are written; the returned value is not
		// used here.
		getSerializedSize();
		if (((bitField0 & 0x00000001) == 0x00000001))
		{
			output.a(1, getPidBytes());
		}
		if (((bitField0 & 0x00000002) == 0x00000002))
		{
			output.a(2, getNameBytes());
		}
		if (((bitField0 & 0x00000004) == 0x00000004))
		{
			output.a(4, getClientVersionBytes());
		}
		getUnknownFields().writeTo(output);
	}

	private int memoizedSerializedSize = -1;

	@Override
	public int getSerializedSize()
	{
		int size = memoizedSerializedSize;
		if (size != -1) return size;

		size = 0;
		if (((bitField0 & 0x00000001) == 0x00000001))
		{
			size += com.google.a.k.c(1, getPidBytes());
		}
		if (((bitField0 & 0x00000002) == 0x00000002))
		{
			size += com.google.a.k.c(2, getNameBytes());
		}
		if (((bitField0 & 0x00000004) == 0x00000004))
		{
			size += com.google.a.k.c(4, getClientVersionBytes());
		}
		size += getUnknownFields().getSerializedSize();
		memoizedSerializedSize = size;
		return size;
	}

	@Override
	protected ee internalGetFieldAccessorTable()
	{
		// Depends on GamepadProto's static setup having stored clientHelloFieldAccessors through
		// DescriptorAssigner.
		return GamepadProto.clientHelloFieldAccessors
				.a(ClientHello.class, ClientHelloBuilder.class);
	}

	@Override
	protected Object writeReplace()
			throws java.io.ObjectStreamException
	{
		return super.writeReplace();
	}


	public static ClientHelloBuilder newBuilder()
	{
		return ClientHelloBuilder.create();
	}

	public ClientHelloBuilder newBuilderInstance()
	{
		return newBuilder();
	}

	@Override
	public fb newBuilderForType()
	{
		return newBuilderInstance();
	}

	public static ClientHelloBuilder newBuilderFrom(ClientHello prototype)
	{
		return newBuilder().mergeFrom(prototype);
	}

	@Override
	public ClientHelloBuilder toBuilder()
	{
		return newBuilderFrom(this);
	}

	@Override
	protected fb newBuilderForType(
			dy parent)
	{
		ClientHelloBuilder builder = createBuilder(parent);
		return builder;
	}

	protected ClientHelloBuilder createBuilder(
			dy parent)
	{
		ClientHelloBuilder builder = new ClientHelloBuilder(parent);
		return builder;
	}

	static
	{
		// initFields sets every field's value, but no presence bit, so hasPid, hasName and
		// hasClientVersion all return false here.
		defaultInstance = new ClientHello(true);
		defaultInstance.initFields();
	}

}
