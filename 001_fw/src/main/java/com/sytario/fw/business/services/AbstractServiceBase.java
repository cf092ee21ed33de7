/*
 * Builds value objects from a request map of submitted form values by reflection, guided by a
 * properties file whose entries name the target class, the setter and the parameter type for each
 * request field. getProperties loads and caches the file, and the initialize methods and
 * initializeCollection select the entries for the target class. They convert each string through
 * getClassForType and makeParameter and then invoke set<Property> on the bean. The request map is
 * shared state: it is read for field values, the "LAPS_USER" entry and lock flags, and written for
 * "MESSAGE" and "PLACEVALUE" lists and lock status.
 */
package com.sytario.fw.business.services;

import com.sytario.fw.business.entities.AbstractCollection;
import com.sytario.fw.business.entities.AbstractValueObject;
import com.sytario.fw.business.entities.User;
import com.sytario.fw.context.ApplicationContext;
import com.sytario.fw.data.ConnectionFactory;
import com.sytario.fw.exceptions.LAPSValidationException;
import com.sytario.fw.management.log.LogWriter;
import com.sytario.fw.management.utils.FileLoader;
import com.sytario.fw.management.utils.FwHelper;
import com.sytario.fw.management.utils.PropertiesCache;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class AbstractServiceBase {

	String fileSep = System.getProperty("file.separator");

	/**
	 * Parameter-type list for finding a single-String constructor or a static valueOf(String)
	 * method in makeParameter.
	 */
	private Class[] protoString = new Class[] { String.class };

	private String stringClass = new String();

	private String[] stringArray = new String[0];

	/**
	 * Runtime class of String[], which initializeCollection compares request values against to
	 * detect multi-valued fields.
	 */
	private Class stringArrayClass = stringArray.getClass();

	private Class[] noTypes = new Class[0];

	private Object[] noArgs = new Object[0];

	/**
	 * Value object class names end with this suffix. It is stripped or swapped in, so
	 * "com.x.OrderCollection" leads to "com.x.OrderValueObject".
	 */
	private static String CARGO = "ValueObject";

	private static String COLLECTION = "Collection";

	private static String VALIDATOR = "Validator";

	private static String CREATE = "create";

	private static String FIND_BY_PRIMARY_KEY = "findByPrimaryKey";

	private static String PROPERTIES = ".properties";

	private ArrayList confMessageCode = new ArrayList();

	private ArrayList confMessagePlaceValues = new ArrayList();

	/*
	 * Maps primitive type names to their primitive classes, and primitive
	 * classes to their wrapper classes.
	 */
	private static final Map primitiveMap = new HashMap();

	static {
		// String keys let getClassForType resolve primitive type names, which Class.forName cannot
		// load.
		primitiveMap.put("int", Integer.TYPE);
		primitiveMap.put("long", Long.TYPE);
		primitiveMap.put("float", Float.TYPE);
		primitiveMap.put("double", Double.TYPE);
		primitiveMap.put("boolean", Boolean.TYPE);
		primitiveMap.put("char", Character.TYPE);
		primitiveMap.put("short", Short.TYPE);

		// Primitive-to-wrapper entries let makeParameter swap int.class for Integer, whose String
		// constructor it then calls.
		primitiveMap.put(Integer.TYPE, Integer.class);
		primitiveMap.put(Long.TYPE, Long.class);
		primitiveMap.put(Float.TYPE, Float.class);
		primitiveMap.put(Double.TYPE, Double.class);
		primitiveMap.put(Boolean.TYPE, Boolean.class);
		primitiveMap.put(Character.TYPE, Character.class);
		primitiveMap.put(Short.TYPE, Short.class);

	}

	private static final String INITIAL_INDEX = "0";

	public String correctNull(String strNull) {
		return FwHelper.correctNull(strNull);
	}

	public String correctSingleQuote(String str) throws Exception {
		return FwHelper.correctSingleQuote(str);
	}

	/**
	 * Gets a database connection from the connection factory.
	 */
	public Connection getConnection() throws Exception {
		try {
			// Any failure becomes a plain Exception whose message holds the cause's toString; the
			// cause is not chained.
			return ConnectionFactory.getConnectionOldFW();
		} catch (Exception oe) {
			throw new Exception("Error in Getting DB Connection" + oe);
		}

	}

	public String makeNull(Object strObj) throws Exception {
		// A non-String argument throws ClassCastException. Null, empty or whitespace-only text
		// becomes null; other text is returned untrimmed, so " a " stays " a ".
		String str = (String) strObj;

		return (str == null || str.trim().equals("")) ? null : str;
	}

	public void setMessages(ArrayList message, ArrayList placeValues, Map request) throws Exception {
		try {

			// Messages are added first through the two-argument overload, then the place values.
			setMessages(message, request);
			if (placeValues != null) {
				if (request.get("PLACEVALUE") != null) {
					ArrayList plc = (ArrayList) request.get("PLACEVALUE");
					plc.addAll(plc.size(), placeValues);
					request.put("PLACEVALUE", plc);
				} else {
					// The caller's list object itself is stored, so later calls append into it.
					request.put("PLACEVALUE", placeValues);
				}
			}
		} catch (Exception e) {
			LogWriter.log(this, 1, " Error in setting message ", e);
			// The failure is logged and rethrown as a plain Exception with the cause's text.
			throw new Exception("Error in setting message " + e);
		}

	}

	public void setMessages(ArrayList message, Map request) throws Exception {
		// A null list changes nothing. An existing "MESSAGE" value must be an ArrayList or the
		// cast throws, and new messages go at its end.
		if (message != null) {
			if (request.get("MESSAGE") != null) {
				ArrayList msgs = (ArrayList) request.get("MESSAGE");
				msgs.addAll(msgs.size(), message);
				request.put("MESSAGE", msgs);
			} else {
				request.put("MESSAGE", message);
			}
		}
	}

	public void setExceptionInfo(LAPSValidationException le, Map request) {
		// The validation message is wrapped in a one-element list, and any failure while storing
		// it is caught and ignored.
		ArrayList msgs = new ArrayList();
		msgs.add(le.getMessage());
		try {
			setMessages(msgs, request);
		} catch (Exception ee) {
		}
	}

	private Properties getProperties(String propertiesFile) throws IOException, Exception {
		InputStream iStr = null;
		Properties properties = new Properties();
		try {
			// Loaded properties are cached by file name
			if (PropertiesCache.getObjectFromCache(propertiesFile) != null) {
				properties = (Properties) PropertiesCache.getObjectFromCache(propertiesFile);
			} else {
				// The file is looked up in the package that ApplicationContext reports, under the
				// name plus ".properties".
				iStr = FileLoader.loadFile(ApplicationContext.getPropertiesPackage(),
						propertiesFile + PROPERTIES);
				properties.load(iStr);
				PropertiesCache.addObjectToCache(propertiesFile, properties);
			}
		} catch (Exception ex) {
			throw ex;
		} finally {
			// The stream is closed on both success and failure; it stays null on a cache hit.
			if (iStr != null)
				iStr.close();
		}
		return properties;
	}

	/**
	 * Builds a collection of value objects where index i of each multi-valued request field goes
	 * to the i-th bean, creating beans as needed. For example, "qty" -> {"1","2"} then "name" ->
	 * {"a"} gives two beans, and only bean 0 gets a name.
	 */
	protected AbstractCollection initializeCollection(Map request, String propertiesFile,
			String collectionClass) throws Exception {
		AbstractCollection answer = null;
		String methodName = null;

		
		try {

		
			User usr = getUserFromRequest(request);
			Class beanClass = Class.forName(collectionClass);
			answer = (AbstractCollection) beanClass.newInstance();

			AbstractValueObject bean = null;

			Properties properties = getProperties(propertiesFile);

			Enumeration values = properties.elements();
			Enumeration keys = properties.keys();

			List inputParms = new ArrayList();
			List beanProps = new ArrayList();
			List propTypes = new ArrayList();
			int packageOffset = collectionClass.length() - 1;

			// Scans back from the end to the last '.', splitting package and simple class name. A
			// name with no dot runs the index below zero and throws.
			while (collectionClass.charAt(packageOffset) != '.') {
				packageOffset--;
			}

			String packageName = collectionClass.substring(0, packageOffset);
			String className = collectionClass.substring(packageOffset + 1);
			String variableName = null;

			// "OrderCollection" gives "Order", which is then joined with the ValueObject suffix.
			int startCollection = className.indexOf(COLLECTION);
			String justTableName = className.substring(0, startCollection);

			// Fully qualified name of the value object held by the collection
			String cargoName = packageName + "." + justTableName + CARGO;

			boolean isMultiValued = false;
			String[] multiValues = null;
			String property = null;

			Object[] parms = new Object[1];
			Class[] args = new Class[1];
			Object[] props = new Object[1];

			Class cargoClass = Class.forName(packageName + "." + justTableName + CARGO);

			// Pairing keys with values relies on keys() and elements() walking the table in the
			// same order. Entries arrive in table order, not file order.
			while (values.hasMoreElements()) {
				String key = (String) keys.nextElement();
				String value = (String) values.nextElement();
				// Each value has the form "var:Property:full.Class.Name:type". For example,
				// "ord:Quantity:com.x.OrderValueObject:int" gives "ord", "Quantity", the class and
				// "int".
				int colon = value.indexOf(":");
				String beanVariableName = value.substring(0, colon);
				int nextColon = value.indexOf(":", colon + 1);
				String propertyName = value.substring(colon + 1, nextColon);
				int lastColon = value.indexOf(":", nextColon + 1);
				String beanFullName = value.substring(nextColon + 1, lastColon);
				variableName = beanVariableName;
				String propertyType = value.substring(lastColon + 1);
				if (beanFullName.equals(cargoName)) {
					// The text after the first dot is the request field name, so "order.qty" reads
					// "qty". A key without a dot is used whole.
					int period = key.indexOf(".");
					key = key.substring(period + 1);
					Object userData = request.get(key);
					if (userData == null) {
						continue;
					}
					// A String[] value fills successive beans. Any other non-null value is cast to
					// String, so other types throw ClassCastException.
					if (userData.getClass().equals(stringArrayClass)) {
						isMultiValued = true;
						multiValues = (String[]) userData;
						property = propertyName;
					} else {
						multiValues = new String[1];
						if (userData == null) {
							multiValues[0] = "";
						} else {
							multiValues[0] = (String) userData;
						}
					}

					for (int i = 0; i < multiValues.length; i++) {
						// Beans created by earlier fields are reused at the same index, so fields
						// line up by position.
						if (i < answer.size()) {
							bean = (AbstractValueObject) answer.get(i);
						} else {
							bean = (AbstractValueObject) cargoClass.newInstance();
							answer.add(bean);
						}
						LogWriter.log("...." + multiValues[i]);

						String actualData = multiValues[i];
						if (actualData == null)
							actualData = "";

						// The setter is found by exact parameter class, so a type of "int" needs a
						// setter taking primitive int.
						args[0] = getClassForType(propertyType);
						props[0] = makeParameter(args[0], actualData);
						StringBuffer methodBuffer = new StringBuffer();
						methodBuffer.append("set");
						methodBuffer.append(propertyName);
						methodName = methodBuffer.toString();
						Method setProperty = cargoClass.getMethod(methodName, args);
						setProperty.invoke(bean, props);
					}

				}
			}

			return answer;

		} catch (IOException fe) {
			// Any IOException from loading the file is replaced by a fixed message.
			throw new Exception("Invalid Properties or file not found.");
		} catch (Exception e) {
			
			LogWriter.log("Exception in initialize Properties..." + e.getMessage());
			throw e;
		}

	}

	/**
	 * Collects all matching entries with submitted data, then creates one bean and calls each
	 * setter. It sets the OID to the variable name of the last matched entry and the user id from
	 * the request.
	 */
	protected AbstractValueObject initialize(Map request, String propertiesFile, String valueObjectClass)
			throws Exception {
		LogWriter.log("Inside Abstract Session Bean : ");

		AbstractValueObject bean = null;
		String methodName = null;

		
		try {
			LogWriter.log("Inside Initialize Method");

			User usr = getUserFromRequest(request);

			Properties properties = getProperties(propertiesFile);

			Enumeration values = properties.elements();
			

			Enumeration keys = properties.keys();
			

			List inputParms = new ArrayList();
			List beanProps = new ArrayList();
			List propTypes = new ArrayList();
			int packageOffset = valueObjectClass.length() - 1;

			while (valueObjectClass.charAt(packageOffset) != '.') {
				packageOffset--;
			}

			String packageName = valueObjectClass.substring(0, packageOffset);
			

			String className = valueObjectClass.substring(packageOffset + 1);
			
			String variableName = null;
			
			// "OrderValueObject" gives "Order", so the class later loaded has the same name as
			// valueObjectClass.
			int startCargo = className.indexOf(CARGO);
			
			String justTableName = className.substring(0, startCargo);
			
			while (values.hasMoreElements()) {
				String key = (String) keys.nextElement();
				String value = (String) values.nextElement();
				int colon = value.indexOf(":");
				String beanVariableName = value.substring(0, colon);
				int nextColon = value.indexOf(":", colon + 1);
				String propertyName = value.substring(colon + 1, nextColon);
				int lastColon = value.indexOf(":", nextColon + 1);
				String beanFullName = value.substring(nextColon + 1, lastColon);
				

				if (beanFullName.equals(valueObjectClass)) {
					int period = key.indexOf(".");
					key = key.substring(period + 1);
					// A String[] request value throws ClassCastException here, unlike in
					// initializeCollection.
					String userData = (String) request.get(key);
					if (userData == null) { // No Data submitted for the
											// field
						continue;
					}

					variableName = beanVariableName;

					String propertyType = value.substring(lastColon + 1);

					

					inputParms.add(userData);
					propTypes.add(propertyType);
					beanProps.add(propertyName);
					
				}
			}

			Class cargoClass = Class.forName(packageName + "." + justTableName + CARGO);

			
			bean = (AbstractValueObject) cargoClass.newInstance();
			
			// variableName is still null when no entry had request data.
			bean.setOID(variableName);

			Object[] parms = new Object[1];
			Class[] args = new Class[1];
			Object[] props = new Object[1];

			int count = beanProps.size();

			for (int i = 0; i < count; i++) {
				parms[0] = inputParms.get(i);
				String actualData = (String) parms[0];

				args[0] = getClassForType((String) propTypes.get(i));
				props[0] = makeParameter(args[0], actualData);

				StringBuffer methodBuffer = new StringBuffer();
				methodBuffer.append("set");
				methodBuffer.append((String) beanProps.get(i));
				methodName = methodBuffer.toString();
				

				

				Method setProperty = cargoClass.getMethod(methodName, args);

				setProperty.invoke(bean, props);

			}

			// With no "LAPS_USER" in the request, this is the id of a freshly constructed User.
			bean.setUser(usr.getUserId());

			return bean;
		} catch (IOException fe) {
			throw new Exception("Invalid Properties or file not found. "
					+ "Please make sure your initialization file is properly defined.");
		} catch (InvocationTargetException te) {

			// The setter's own exception is wrapped in the
			// InvocationTargetException. Get it out and throw it.

			Exception e = (Exception) te.getTargetException();

			throw e;
		} catch (NoSuchMethodException ne) {
			// methodName holds the setter that getMethod failed to find.
			throw new Exception(methodName + " does not exist.");
		} catch (Exception e) {
			throw e;
		}

	}

	/**
	 * Same mapping as the class-name overload, but it fills the given instance in place and
	 * returns it.
	 */
	protected AbstractValueObject initialize(Map request, String propertiesFile,
			AbstractValueObject valueObject) throws Exception {

		AbstractValueObject bean = null;
		String methodName = null;

		try {

			User usr = getUserFromRequest(request);

			Properties properties = getProperties(propertiesFile);

			Enumeration values = properties.elements();

			Enumeration keys = properties.keys();

			List inputParms = new ArrayList();
			List beanProps = new ArrayList();
			List propTypes = new ArrayList();
			// Entries are matched against the runtime class name, so a subclass instance matches
			// only entries naming that subclass.
			String cargoQualifiedName = valueObject.getClass().getName();

			String variableName = null;

			while (values.hasMoreElements()) {
				String key = (String) keys.nextElement();
				String value = (String) values.nextElement();
				int colon = value.indexOf(":");
				String beanVariableName = value.substring(0, colon);
				int nextColon = value.indexOf(":", colon + 1);
				String propertyName = value.substring(colon + 1, nextColon);
				int lastColon = value.indexOf(":", nextColon + 1);
				String beanFullName = value.substring(nextColon + 1, lastColon);

				if (beanFullName.equals(cargoQualifiedName)) {
					int period = key.indexOf(".");
					key = key.substring(period + 1);
					String userData = (String) request.get(key);
					if (userData == null) { // No Data submitted for the
											// field
						continue;
					}

					variableName = beanVariableName;

					String propertyType = value.substring(lastColon + 1);

					inputParms.add(userData);
					propTypes.add(propertyType);
					beanProps.add(propertyName);
				}
			}

			Class cargoClass = valueObject.getClass();
			bean = valueObject;

			bean.setOID(variableName);

			Object[] parms = new Object[1];
			Class[] args = new Class[1];
			Object[] props = new Object[1];

			int count = beanProps.size();

			for (int i = 0; i < count; i++) {
				parms[0] = inputParms.get(i);
				String actualData = (String) parms[0];

				args[0] = getClassForType((String) propTypes.get(i));
				props[0] = makeParameter(args[0], actualData);

				StringBuffer methodBuffer = new StringBuffer();
				methodBuffer.append("set");
				methodBuffer.append((String) beanProps.get(i));
				methodName = methodBuffer.toString();

				Method setProperty = cargoClass.getMethod(methodName, args);

				setProperty.invoke(bean, props);

			}

			bean.setUser(usr.getUserId());

			return bean;
		} catch (IOException fe) {
			throw new Exception("Invalid Properties or file not found. "
					+ "Please make sure your initialization file is properly defined.");
		} catch (InvocationTargetException te) {

			// The setter's own exception is wrapped in the
			// InvocationTargetException. Get it out and throw it.

			Exception e = (Exception) te.getTargetException();
			throw e;
		} catch (NoSuchMethodException ne) {
			throw new Exception(methodName + " does not exist.");
		} catch (Exception e) {
			throw e;
		}
	}

	private Class getClassForType(String className) throws ClassNotFoundException {
		// For example, "int" gives int.class from the map, while "java.math.BigDecimal" falls
		// through to Class.forName.
		Class classReturned = (Class) primitiveMap.get(className);
		if (classReturned == null)
			classReturned = Class.forName(className);
		return classReturned;
	}

	/**
	 * Converts submitted text to an argument of argClass. Any failure, including a null data
	 * value, returns null instead of throwing, and a setter with a primitive parameter then
	 * rejects that null when invoked.
	 */
	private Object makeParameter(Class argClass, String data) throws Exception {
		Object[] parms = new Object[1];
		parms[0] = data;

		try {

			if (argClass.getName().startsWith("java.sql")) {

				if (argClass.getName().equals("java.sql.Timestamp")) {
					// Length is measured before trimming. A 10-character value gets a zero time
					// appended and a 19-character value gets zero nanoseconds, so
					// Timestamp.valueOf accepts both.
					int parmLength = data.length();
					data = data.trim();
					if (parmLength == 10) {
						parms[0] = data + " 00:00:00.000000000";
					} else if (parmLength == 19) {
						parms[0] = data + ".000000000";
					}

				}

				// The emptiness check uses the trimmed text, so blank input yields null for any
				// java.sql type.
				if (data == null || data.equalsIgnoreCase("")) {
					return null;
				}

				Method valueOf = argClass.getMethod("valueOf", protoString);
				return valueOf.invoke(null, parms);
			}

			if (argClass.getName().equals("java.lang.String")) {
				// Whitespace-only text becomes null. Other text passes on untrimmed to the
				// String(String) constructor.
				if (data != null && data.trim().length() == 0) {
					return null;
				}
			}

			// The class passed may be a primitive type Class rather than
			// its wrapper class.
			if (primitiveMap.containsKey(argClass)) {
				argClass = (Class) primitiveMap.get(argClass);
			}

			Class argType = argClass;

			// A Character takes the first character of the text, or a space when the text is
			// empty.
			if (argType.equals(Character.class)) {
				return new Character
						((data == null || data.length() == 0) ? ' ' : data.charAt(0));
			}

			// Empty numeric input defaults to "0" or "0.0". A Boolean then gets "0", which parses
			// as false.
			if (data == null || (data.length() == 0)) {
				if (argClass.equals(Double.class) || argClass.equals(Float.class)) {
					parms[0] = "0.0";
				} else {
					parms[0] = "0";
				}
			}

			// Uses the wrapper's String constructor, so "42" gives Integer 42, while "abc" throws
			// NumberFormatException and returns null.
			Constructor constr = argClass.getConstructor(protoString);
			return constr.newInstance(parms);
		} catch (Exception e) {
			return null;
		}

	}

	protected User getUserFromRequest(Map request) throws Exception {
		User usr = null;
		// Falls back to a new User, so callers get a non-null value.
		usr = (User) request.get("LAPS_USER");

		if (usr == null) {
			usr = new User();
		}

		return usr;

	}

	public Object makeParameter(String argClassName, String data) throws Exception {
		// Class.forName does not resolve primitive names, so "int" throws ClassNotFoundException
		// here.
		return makeParameter(Class.forName(argClassName), data);
	}

	public boolean isProcessActionValid(Map request) throws Exception {
		boolean valid = true;

		// The action is invalid when the trimmed lock status starts with either prefix; other
		// statuses leave it valid.
		String lockStatus = FwHelper.correctNull((String) request.get("RL_LOCK_STATUS"));
		if (lockStatus.trim().startsWith("RL_LOCK_STATUS_LOCKED_BY")) {
			valid = false;
		}

		if (lockStatus.trim().startsWith("APPLICATION")) {
			valid = false;
		}

		return valid;
	}

	public boolean isProcessActionEdit(Map request) throws Exception {
		boolean valid = false;

		// True only when the trimmed value equals "Edit" ignoring case.
		String postLockAction = FwHelper.correctNull((String) request.get("RL_POST_LOCK_ACTION"));
		if (postLockAction.trim().equalsIgnoreCase("Edit")) {
			valid = true;
		}

		return valid;
	}

	public void clearActionFields(Map request, String strActionType) throws Exception {
		// The deleted status matches neither prefix, so a later isProcessActionValid returns true.
		request.put("RL_LOCK_STATUS", "RL_RECORD_DELETED");
		request.put(strActionType, "");
	}

} // End of Class
