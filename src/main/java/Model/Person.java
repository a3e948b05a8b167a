package Model;

/**
 * The Person class inherits from the DefaultEntity and implements IPerson interface.
 */
public class Person extends DefaultEntity implements IPerson
{
	/**
	 * The Person(Name) constructor can replace this with null. Reach the name through name(),
	 * which swaps a null for a fresh Name.
	 */
	private Name name = new Name();

	/**
	 * Creates a Person instance.
	 */
	public Person(String firstName, String lastName)
	{
		name().setFirst(firstName);
		name().setLast(lastName);
	}

	/**
	 * Creates a Person instance.
	 * @param	name	Initializes the name allowing for a simplified invocation of the constructor.
	 */
	public Person(Name name)
	{
		this.name = name;
	}

	/**
	 * Creates a Person instance.
	 */
	public Person(){}
		
	/**
	 * 
	 * A method for accessing the name from the instance. If the name is null, we create a new instance of Name.
	 * @return 			The Person instance's Name.
	 */
	public Name name(){
		if(name == null){
			name = new Name();
		}
		return name;
	}
}
