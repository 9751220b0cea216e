/*
 * Looks up freight calculation tables by origin city, destination city and client, each finder
 * running HQL on the session from CoreBdUtil with the entities bound as parameters. The
 * single-result finders share one rule: more than one match raises ExceptionService naming the
 * inputs, one match is returned and none gives null. The caller decides which finder to use and in
 * what order. getTabelasPorCliente returns every match and does not check that the result is
 * unique.
 */
package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Cidade;
import selverio.model.vo.Cliente;
import selverio.model.vo.TabelaCalculoFrete;

import org.hibernate.Query;

public class DAOTabelaCalculoFrete extends CoreBaseDAO {

	/**
	 * Binds this DAO to the TabelaCalculoFrete entity.
	 */
	@Override
	public Class getVOClass() {
		return TabelaCalculoFrete.class;
	}

	/**
	 * A table matches only if its origin cities, destination cities and client all hold the given
	 * values. Because the joins are inner, a table with no origin or no destination city is never
	 * found here. distinct collapses the repeated rows the joins produce.
	 */
	public TabelaCalculoFrete findTabelaOrigemDestinoCliente(Cidade cidadeOrigem, Cidade cidadeDestino, Cliente cliente) throws ExceptionService {
		Query q = CoreBdUtil.getInstance().getSession().createQuery(" select distinct tabela from TabelaCalculoFrete tabela " + 
				                                                    " inner join tabela.cidades cidade " +
				                                                    " inner join tabela.cidadesDestino cidadeDest " + 
				                                                    " inner join tabela.cliente cliente " +
				                                                    " where cidade = :cidadeOrigem " + 
				                                                    " and cidadeDest= :cidadeDest " + 
				                                                    " and cliente = :clienteParametro");
		q.setEntity("cidadeOrigem", cidadeOrigem);
		q.setEntity("cidadeDest", cidadeDestino);
		q.setEntity("clienteParametro", cliente);
		List l = q.list();
		// Two tables for the same origin, destination and client count as an error; the code does
		// not pick one of them.
		if (l.size()>1)
			throw new ExceptionService("Existem várias tabelas que satisfazem a mesma condição de possuir o cliente, cidade origem/destino "+cliente+", "+cidadeOrigem+"/"+cidadeDestino);
		if (l.size()==1)
			return (TabelaCalculoFrete)l.get(0);
		else
			return null;
	}

	/**
	 * Origin is not joined, so any table linked to this destination and client matches, whatever
	 * origin cities it has. The same table may also be found by findTabelaOrigemDestinoCliente.
	 */
	public TabelaCalculoFrete findTabelaDestinoCliente(Cidade cidadeDestino, Cliente cliente) throws ExceptionService {
		Query q = CoreBdUtil.getInstance().getSession().createQuery(" select distinct tabela from TabelaCalculoFrete tabela " + 
																	" inner join tabela.cidadesDestino cidadeDest " + 
																	" inner join tabela.cliente cliente " +
																	" where cidadeDest= :cidadeDest " + 
																	" and cliente = :clienteParametro");
		q.setEntity("cidadeDest", cidadeDestino);
		q.setEntity("clienteParametro", cliente);
		List l = q.list();
		if (l.size()>1)
			throw new ExceptionService("Existem várias tabelas que satisfazem a mesma condição de possuir o cliente e cidade destino "+cliente+"/"+cidadeDestino);
		if (l.size()==1)
			return (TabelaCalculoFrete)l.get(0);
		else
			return null;
	}

	/**
	 * Matches on origin and client and ignores destinations.
	 */
	public TabelaCalculoFrete findTabelaOrigemCliente(Cidade cidadeOrigem, Cliente cliente) throws ExceptionService {
		Query q = CoreBdUtil.getInstance().getSession().createQuery(" select distinct tabela from TabelaCalculoFrete tabela " + 
																	" inner join tabela.cidades cidade " +
																	" inner join tabela.cliente cliente " +
																	" where cidade = :cidadeOrigem " + 
																	" and cliente = :clienteParametro");
		q.setEntity("cidadeOrigem", cidadeOrigem);
		q.setEntity("clienteParametro", cliente);
		List l = q.list();
		if (l.size()>1)
			throw new ExceptionService("Existem várias tabelas que satisfazem a mesma condição de possuir o cliente e mesma cidade de origem "+cliente+"/"+cidadeOrigem);
		if (l.size()==1)
			return (TabelaCalculoFrete)l.get(0);
		else
			return null;
	}

	/**
	 * The left join plus "cliente is null" keeps only tables with no client. A client-specific
	 * table never satisfies this lookup, even when its cities match.
	 */
	public TabelaCalculoFrete findTabelaOrigemDestino(Cidade cidadeOrigem, Cidade cidadeDestino) throws ExceptionService {
		Query q = CoreBdUtil.getInstance().getSession().createQuery(" select distinct tabela from TabelaCalculoFrete tabela " + 
																	" inner join tabela.cidades cidade " + 
																	" inner join tabela.cidadesDestino cidadeDest " + 
																	" left join tabela.cliente cliente " +
																	" where cidade = :cidadeOrigem " + 
																	" and cidadeDest = :cidadeDestino and cliente is null");
		q.setEntity("cidadeOrigem", cidadeOrigem);
		q.setEntity("cidadeDestino", cidadeDestino);
		List l = q.list();
		if (l.size()>1)
			throw new ExceptionService("Existem várias tabelas que satisfazem a mesma condição de possuir a mesma cidade origem/destino "+cidadeOrigem+"/"+cidadeDestino);
		if (l.size()==1)
			return (TabelaCalculoFrete)l.get(0);
		else
			return null;
	}

	/**
	 * Matches on client alone, with no city joins, so two tables for the same client raise the
	 * exception.
	 */
	public TabelaCalculoFrete findTabelaCliente(Cliente c) throws ExceptionService {
		Query q = CoreBdUtil.getInstance().getSession().createQuery(" select distinct tabela from TabelaCalculoFrete tabela " + 
																	" inner join tabela.cliente cliente " +
																	" where cliente = :clienteParametro");
		q.setEntity("clienteParametro", c);
		List l = q.list();
		if (l.size()>1)
			throw new ExceptionService("Existem várias tabelas que satisfazem a mesma condição de possuir o cliente "+c);
		if (l.size()==1)
			return (TabelaCalculoFrete)l.get(0);
		else
			return null;
	}

	/**
	 * Returns the query's List typed as Object; zero matches give an empty list rather than null.
	 */
	public Object getTabelasPorCliente(Cliente c) {
		Query q = CoreBdUtil.getInstance().getSession().createQuery("select distinct c from TabelaCalculoFrete c " + 
				                                                    " inner join c.cliente cl where cl=:cliente");
		q.setEntity("cliente", c);
		return q.list();
	}
	
	

}
