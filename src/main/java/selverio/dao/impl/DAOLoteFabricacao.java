/*
 * Reads and updates LoteFabricacao records and builds a lot traceability report, all through the
 * session returned by CoreBdUtil. gerarRastLoteFaturamento picks entry sources (third-party notes,
 * production notices, balance setups), exit sources (own notes, requisitions) or both. Each source
 * returns rows as maps keyed by select aliases, and the merged list is sorted by dataEntradaSaida.
 * The lookup methods find a product's "UNICO" lot through HQL or Criteria, or pick a lot from the
 * SALDO_PRODUTO_DETALHADO procedure and reload it by primary key. None of these methods opens,
 * commits or closes a session or transaction, so they run in whatever session CoreBdUtil holds.
 */
package selverio.dao.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionDatabase;
import selverio.model.vo.Empresa;
import selverio.model.vo.GradeCor;
import selverio.model.vo.LoteFabricacao;
import selverio.model.vo.Produto;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAOLoteFabricacao extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return LoteFabricacao.class;
	}

	/**
	 * Matches both the lot name "UNICO" and the unico flag 1 for the product and returns every
	 * match. An empty list means none, and duplicates are all kept, unlike
	 * findLoteFabricacaoUnico, which returns at most one.
	 */
	@SuppressWarnings("unchecked")
	public List<LoteFabricacao> pesquisarLoteUnico(Produto produto) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("FROM LoteFabricacao l WHERE l.loteFabricacao = :lote AND l.produto = :produto AND l.unico = :unico");
        q.setEntity("produto", produto);
        q.setString("lote", "UNICO");
        q.setShort("unico", (short) 1);
        
        return q.list();
	}

	/**
	 * A bulk HQL update by identifier that runs straight in the database. A LoteFabricacao already
	 * loaded in this session keeps its old values until refreshed. An unknown id changes zero rows
	 * without error, and the affected-row count is discarded.
	 */
	public void updateLoteFabricacao(Long idLoteFabricacao, String loteFabricacao, Date dataFabricacao, Date dataValidade) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("update LoteFabricacao l set l.loteFabricacao = :loteFabricacao, l.dataFabricacao = :dataFabricacao, l.dataValidade = :dataValidade where l.identificador = :idLoteFabricacao");
		
		q.setLong("idLoteFabricacao", idLoteFabricacao);
        q.setString("loteFabricacao", loteFabricacao);
        // setDate binds with Hibernate's date type, so only the day part of each date reaches the
        // query.
        q.setDate("dataFabricacao", dataFabricacao);
        q.setDate("dataValidade", dataValidade);

		q.executeUpdate();
	}

	/**
	 * tipoEstoque selects the sources: 0 gives entries only, 1 exits only, 2 entries then exits,
	 * and any other value an empty list. It must not be null because equals is called on it, and
	 * filtrarProduto must not be null because the source methods unbox it.
	 */
	public Collection gerarRastLoteFaturamento(Date dataInicial, Date dataFinal, Long idLote, 
			Short tipoEstoque, Integer filtrarProduto, Integer produtoInicial, Integer produtoFinal) { 

		List rastreabilidade = new ArrayList();
		if (tipoEstoque.equals((short) 0)) {
			rastreabilidade.addAll(getRastreabilidadeEntradas(dataInicial, dataFinal, idLote, tipoEstoque, filtrarProduto, produtoInicial, produtoFinal));
		} else if (tipoEstoque.equals((short) 1)) {
			rastreabilidade.addAll(getRastreabilidadeSaidas(dataInicial, dataFinal, idLote, tipoEstoque, filtrarProduto, produtoInicial, produtoFinal));
		} else if (tipoEstoque.equals((short) 2)) {
			// Entries are added before exits, and the later sort is stable, so an entry and an
			// exit with the same dataEntradaSaida keep that order.
			rastreabilidade.addAll(getRastreabilidadeEntradas(dataInicial, dataFinal, idLote, tipoEstoque, filtrarProduto, produtoInicial, produtoFinal));
			rastreabilidade.addAll(getRastreabilidadeSaidas(dataInicial, dataFinal, idLote, tipoEstoque, filtrarProduto, produtoInicial, produtoFinal));
		}
		return getListaOrdencada(rastreabilidade);
	}

	/**
	 * Concatenates the three entry sources in a fixed order: third-party notes, production
	 * notices, balance setups.
	 */
	private Collection getRastreabilidadeEntradas(Date dataInicial, Date dataFinal, Long idLote, Short tipoEstoque, Integer filtrarProduto,
			Integer produtoInicial, Integer produtoFinal) {
		List entradas = new ArrayList();
		/* Entradas Estoque */
		entradas.addAll(getRastreabilidadeNotaTerceiros(dataInicial, dataFinal, idLote, filtrarProduto, produtoInicial, produtoFinal));
		entradas.addAll(getRastreabilidadeComunicadoProducao(dataInicial, dataFinal, idLote, filtrarProduto, produtoInicial, produtoFinal));
		entradas.addAll(getRastreabilidadeImplantacaoSaldo(dataInicial, dataFinal, idLote, filtrarProduto, produtoInicial, produtoFinal));
		
		return entradas;
	}

	/**
	 * Returns one row per grade line of a third-party note for the lot, dated by the note's
	 * dataEntrada. That date is aliased dataEntradaSaida so the shared sort can read it like the
	 * other sources. Each row is then enriched with the note's serie and numeroNota by a second
	 * query.
	 */
	@SuppressWarnings("unchecked")
	private Collection getRastreabilidadeNotaTerceiros(Date dataInicial, Date dataFinal, Long idLote, Integer filtrarProduto,
			Integer produtoInicial, Integer produtoFinal) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery(
				//Grade itens da nota
				" select " + 
				" g.itemNotaTerceiros.notaFiscalTerceiros.identificador as identificador, " + 
				" g.quantidade as quantidade, " + 
				" g.loteFabricacao.loteFabricacao as loteFabricacao, " + 
				" g.itemNotaTerceiros.notaFiscalTerceiros.dataEmissao as dataEmissao, " + 
				" g.itemNotaTerceiros.notaFiscalTerceiros.dataEntrada as dataEntradaSaida, " +
				" g.gradeCor.produtoGrade.produto.identificador as idProduto, " +
				" g.gradeCor.produtoGrade.produto.nome as nomeProduto, " +
				" g.gradeCor.cor.nome as nomeCor " +				
				" from GradeItemNotaTerceiros g " + 
				" where g.itemNotaTerceiros.notaFiscalTerceiros.identificador in " +
				
				// notas fiscais de terceiros
				" (select " + 
				" nt.identificador " +
				" from NotaFiscalTerceiros nt) " +
				
				" and g.loteFabricacao.identificador = :idLote " + 
				" and g.itemNotaTerceiros.notaFiscalTerceiros.dataEntrada between :dataInicial and :dataFinal " +
				" and (:filtrarProduto <> 1 or g.gradeCor.produtoGrade.produto.identificador between :produtoInicial and :produtoFinal) ");
		
		// Both between bounds are inclusive, so notes entered on dataInicial or dataFinal are
		// included.
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setLong("idLote", idLote);
		// A value of 1 applies the product range; any other value makes the "<> 1 or" clause true,
		// so the range is ignored.
		q.setInteger("filtrarProduto", filtrarProduto);
		// Every named parameter must be bound even when the clause ignores it, so the else branch
		// fills a fixed wide range. With filtrarProduto 1 and products 5 to 8, only ids 5, 6, 7
		// and 8 pass.
		if (filtrarProduto == 1) {
			q.setInteger("produtoInicial", produtoInicial);
			q.setInteger("produtoFinal", produtoFinal);
		} else {
			q.setInteger("produtoInicial", 0);
			q.setInteger("produtoFinal", 999999999);
		}
		// Each result row becomes a map keyed by the select aliases, such as "quantidade" or
		// "idProduto"; the loop below casts these maps to HashMap.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		
		List gradesGeais = q.list();

		List entradasNotaTerceiros = new ArrayList();
		// Runs one extra query per row. A row whose note lookup returns nothing keeps no
		// numeroNota, serie or tipoDoc keys.
		for (Object o : gradesGeais) {
			HashMap hash = (HashMap) o;
			Long identificador = (Long) hash.get("identificador");
			
			Query q2 = s.createQuery(
					//Nota
					"select nt.serie as serie, " + 
					" nt.numeroNota as numeroNota " +
					" from NotaFiscalTerceiros nt " +
					" where nt.identificador = :identificador ");
			
			q2.setLong("identificador", identificador);
			q2.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
			
			List notas = q2.list();
			
			// Writes into the same map that goes into the returned list, so the added keys sit
			// next to the original aliases.
			for (Object ob : notas) {
				HashMap map = (HashMap) ob;
				hash.put("numeroNota", map.get("numeroNota"));
				hash.put("serie", map.get("serie"));
				hash.put("tipoDoc", "Nota Terceiros");
			}
			entradasNotaTerceiros.add(hash);
		}
		
		return entradasNotaTerceiros;
	}
	
	/**
	 * Joins each production notice to its items and their grade lines for the lot. tipoDoc comes
	 * from a literal in the select, so rows are returned as-is without a follow-up query.
	 */
	@SuppressWarnings("unchecked")
	private Collection getRastreabilidadeComunicadoProducao(Date dataInicial, Date dataFinal, Long idLote, Integer filtrarProduto,
			Integer produtoInicial, Integer produtoFinal) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery(
				" select " +
				" c.identificador as identificador, " + 
				" c.dataEntradaSaida as dataEntradaSaida, " +
				" c.dataCadastro as dataCadastro, " + 
				" g.quantidade as quantidade, " +
				" g.loteFabricacao.loteFabricacao as loteFabricacao, " + 
				" 'Comunicado de Producao' as tipoDoc, " +
				" g.gradeCor.produtoGrade.produto.identificador as idProduto, " +
				" g.gradeCor.produtoGrade.produto.nome as nomeProduto, " +
				" g.gradeCor.cor.nome as nomeCor " +
				" from ComunicadoProducao c " +
				" inner join c.itemComunicadoProducao i " +
				" inner join i.gradeItemComunicadoProducao g " + 
				" where g.loteFabricacao.identificador = :idLote " +
				" and c.dataEntradaSaida between :dataInicial and :dataFinal " +
				" and (:filtrarProduto <> 1 or g.gradeCor.produtoGrade.produto.identificador between :produtoInicial and :produtoFinal ) "
		);

		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setLong("idLote", idLote);
		q.setInteger("filtrarProduto", filtrarProduto);
		// Binds the product filter the same way as getRastreabilidadeNotaTerceiros.
		if (filtrarProduto == 1) {
			q.setInteger("produtoInicial", produtoInicial);
			q.setInteger("produtoFinal", produtoFinal);
		} else {
			q.setInteger("produtoInicial", 0);
			q.setInteger("produtoFinal", 999999999);
		}
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		
		return q.list();
	}
	
	/**
	 * Same shape as getRastreabilidadeComunicadoProducao, but reads balance-setup documents
	 * through itemImplantaSaldo and gradeItem.
	 */
	@SuppressWarnings("unchecked")
	private Collection getRastreabilidadeImplantacaoSaldo(Date dataInicial, Date dataFinal, Long idLote, Integer filtrarProduto,
			Integer produtoInicial, Integer produtoFinal) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery(
				" select " + 
				" c.identificador as identificador, " + 
				" c.dataEntradaSaida as dataEntradaSaida, " +
				" c.dataCadastro as dataCadastro, " + 
				" g.quantidade as quantidade, " +
				" g.loteFabricacao.loteFabricacao as loteFabricacao, " +
				" g.gradeCor.produtoGrade.produto.identificador as idProduto, " +
				" g.gradeCor.produtoGrade.produto.nome as nomeProduto, " +
				" 'Implantacao de Saldo' as tipoDoc, " +
				" g.gradeCor.cor.nome as nomeCor " +
				" from ImplantacaoSaldos c " +
				" inner join c.itemImplantaSaldo i " +
				" inner join i.gradeItem g " + 
				" where g.loteFabricacao.identificador = :idLote " + 
				" and c.dataEntradaSaida between :dataInicial and :dataFinal " + 
				" and (:filtrarProduto <> 1 or g.gradeCor.produtoGrade.produto.identificador between :produtoInicial and :produtoFinal )");

		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setLong("idLote", idLote);
		q.setInteger("filtrarProduto", filtrarProduto);
		// Binds the product filter the same way as the other sources: the real range only when
		// filtrarProduto is 1.
		if (filtrarProduto == 1) {
			q.setInteger("produtoInicial", produtoInicial);
			q.setInteger("produtoFinal", produtoFinal);
		} else {
			q.setInteger("produtoInicial", 0);
			q.setInteger("produtoFinal", 999999999);
		}
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		
		return q.list();
	}
	
	
	/**
	 * Concatenates own-note rows first, then requisition rows.
	 */
	private Collection getRastreabilidadeSaidas(Date dataInicial, Date dataFinal, Long idLote, 
			  					 				Short tipoEstoque, Integer filtrarProduto, 
			  					 				Integer produtoInicial, Integer produtoFinal) {
		List saidas = new ArrayList();
		saidas.addAll(getRastreabilidadeNotaPropria(dataInicial, dataFinal, idLote, filtrarProduto, produtoInicial, produtoFinal));
		saidas.addAll(getRastreabilidadeRequisicao(dataInicial, dataFinal, idLote, filtrarProduto, produtoInicial, produtoFinal));
		return saidas;
	}

	/**
	 * Works like getRastreabilidadeNotaTerceiros but for own notes, dated by the note's
	 * dataEntradaSaida. Rows also carry the nature of operation's entradaSaida value, and serie
	 * and numeroNota come from one extra query per row.
	 */
	@SuppressWarnings("unchecked")
	private Collection getRastreabilidadeNotaPropria(Date dataInicial, Date dataFinal, Long idLote, 
			 										 Integer filtrarProduto, Integer produtoInicial, Integer produtoFinal) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery(
				//Grade itens da nota
				" select " + 
				" g.itemNotaFiscalPropria.notaFiscalPropria.identificador as identificador, " +
				" g.itemNotaFiscalPropria.notaFiscalPropria.naturezaOperacao.entradaSaida as entradaSaida, " + 
				" g.quantidade as quantidade, " + 
				" g.loteFabricacao.loteFabricacao as loteFabricacao, " + 
				" g.itemNotaFiscalPropria.notaFiscalPropria.dataEmissaoNota as dataEmissao, " + 
				" g.itemNotaFiscalPropria.notaFiscalPropria.dataEntradaSaida as dataEntradaSaida, " +
				" g.gradeCor.produtoGrade.produto.identificador as idProduto, " +
				" g.gradeCor.produtoGrade.produto.nome as nomeProduto, " +
				" g.gradeCor.cor.nome as nomeCor " +				
				" from GradeItemNotaFiscalPropria g " + 
				" where g.itemNotaFiscalPropria.notaFiscalPropria.identificador in " +
				
				// notas fiscais proprias
				" (select " + 
				" np.identificador " +
				" from NotaFiscalPropria np) " +
				
				" and g.loteFabricacao.identificador = :idLote " +
				" and g.itemNotaFiscalPropria.notaFiscalPropria.dataEntradaSaida between :dataInicial and :dataFinal " + 
				" and (:filtrarProduto <> 1 or g.gradeCor.produtoGrade.produto.identificador between :produtoInicial and :produtoFinal) ");
		
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setLong("idLote", idLote);
		q.setInteger("filtrarProduto", filtrarProduto);
		if (filtrarProduto == 1) {
			q.setInteger("produtoInicial", produtoInicial);
			q.setInteger("produtoFinal", produtoFinal);
		} else {
			q.setInteger("produtoInicial", 0);
			q.setInteger("produtoFinal", 999999999);
		}
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		
		List gradesGeais = q.list();

		List saidasNotaPropria = new ArrayList();
		for (Object o : gradesGeais) {
			HashMap hash = (HashMap) o;			
			Long identificador = (Long) hash.get("identificador");
			
			Query q2 = s.createQuery(
					//Nota
					"select np.serie as serie, " + 
					" np.numeroNota as numeroNota " +
					" from NotaFiscalPropria np " +
					" where np.identificador = :identificador ");
			
			q2.setLong("identificador", identificador);
			q2.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
			
			List notas = q2.list();
			
			// A row whose note lookup finds nothing stays without tipoDoc, numeroNota and serie.
			for (Object ob : notas) {
				HashMap map = (HashMap) ob;
				hash.put("numeroNota", map.get("numeroNota"));
				hash.put("serie", map.get("serie"));
				hash.put("tipoDoc", "Nota Propria");
			}
			saidasNotaPropria.add(hash);
		}
		return saidasNotaPropria;
	}

	/**
	 * Dated by dataRequisicao, which is aliased dataEntradaSaida so requisitions sort with the
	 * notes. Rows are returned as-is, with a literal tipoDoc.
	 */
	@SuppressWarnings("unchecked")
	private Collection getRastreabilidadeRequisicao(Date dataInicial, Date dataFinal, Long idLote, Integer filtrarProduto,
			Integer produtoInicial, Integer produtoFinal) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery(
			" select " + 
			" c.identificador as identificador, " +
			" c.dataRequisicao as dataEntradaSaida, " +
			" c.dataCadastro as dataCadastro, " + 
			" g.quantidade as quantidade, " +
			" g.loteFabricacao.loteFabricacao as loteFabricacao, " +
			" g.gradeCor.produtoGrade.produto.identificador as idProduto, " +
			" g.gradeCor.produtoGrade.produto.nome as nomeProduto, " +
			" 'Requisicao' as tipoDoc, " +
			" g.gradeCor.cor.nome as nomeCor " +
			" from Requisicao c " +
			" inner join c.itensRequisicao i " +
			" inner join i.gradeItemRequisicao g " + 
			" where g.loteFabricacao.identificador = :idLote " +
			" and c.dataRequisicao between :dataInicial and :dataFinal " + 
			" and (:filtrarProduto <> 1 or g.gradeCor.produtoGrade.produto.identificador between :produtoInicial and :produtoFinal )");

		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		q.setLong("idLote", idLote);
		q.setInteger("filtrarProduto", filtrarProduto);
		if (filtrarProduto == 1) {
			q.setInteger("produtoInicial", produtoInicial);
			q.setInteger("produtoFinal", produtoFinal);
		} else {
			q.setInteger("produtoInicial", 0);
			q.setInteger("produtoFinal", 999999999);
		}
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		
		return q.list();
	}
	
	
	/***
	 * Ordena a lista pela dataEntradaSaida
	 * 
	 */
	private Collection getListaOrdencada(List rastreabilidade) {
		// Sorts the given list in place and returns that same list. Every row must hold a non-null
		// Date under dataEntradaSaida, or compare throws. Example: rows dated the 5th, the 2nd and
		// the 5th come out as the 2nd, the 5th, the 5th, and the tied rows keep their input order.
		if (rastreabilidade != null) {
			Collections.sort(rastreabilidade, new Comparator() {
				@Override
				public int compare(Object o1, Object o2) {
					HashMap hash = (HashMap) o1;
					HashMap hash2 = (HashMap) o2;
					
					return ((Date)hash.get("dataEntradaSaida")).compareTo((Date)hash2.get("dataEntradaSaida"));
				}
			});
			return rastreabilidade;
		} else {
			return null;
		}
	}

	/**
	 * Filters only by product and unico flag 1, not by the "UNICO" name. With no result limit,
	 * uniqueResult returns null when nothing matches and throws when more than one lot matches.
	 */
	public LoteFabricacao findLoteUnico(Produto pro) {
		String hql = "from LoteFabricacao l where  l.produto =:produto and l.unico = :unico";
		Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
		q.setEntity("produto", pro);
		q.setShort("unico", (short)1);
		return (LoteFabricacao) q.uniqueResult();
	}

	/**
	 * Retorna o primeiro lote da grade devolvido por SALDO_PRODUTO_DETALHADO
	 * (tipo de quantidade 2), ordenado pela data de fabricacao.
	 *  
	 * @param gradeCor grade procurada
	 * @param data data do saldo; se nula, a data atual
	 * @param empresa empresa do saldo
	 * @return o lote encontrado ou null
	 * @throws ExceptionDatabase
	 */
	public LoteFabricacao findMelhorLote(GradeCor gradeCor, Date data, Empresa empresa) throws ExceptionDatabase {
		Session s = CoreBdUtil.getInstance().getSession();
		// FIRST 1 keeps only the lot with the earliest data_fabricacao among the procedure's rows.
		// :produto, :grade and :idEmp are each passed twice in the procedure call.
		Query q = s.createSQLQuery("SELECT FIRST 1 p.ID_LOTE_FABRICACAO FROM " +
				"SALDO_PRODUTO_DETALHADO(null, null,:produto, :produto, :data, :grade, :grade, null, null, null, null, null, null, null, null, :idEmp, :idEmp, null, null,null,:tipoSaldo,:tipoSaldoQtde,:tipoCarregamento,null,null,null) P " +
				"inner join lote_fabricacao l on p.id_lote_fabricacao=l.id_lote_fabricacao order by l.data_fabricacao");
		
		// A null date falls back to the current moment, and a null empresa or gradeCor binds null.
		// A non-null gradeCor must reach a product through getProdutoGrade().getProduto().
		q.setDate("data", data != null ? data : new Date());
		q.setParameter("idEmp", empresa != null ? empresa.getIdentificador() : null);
		q.setParameter("grade", gradeCor != null ? gradeCor.getIdentificador() : null);
		q.setParameter("produto", gradeCor != null ? gradeCor.getProdutoGrade().getProduto().getIdentificador() : null);
		q.setInteger("tipoSaldo", 4);
		q.setInteger("tipoSaldoQtde", 2);
		q.setInteger("tipoCarregamento", 2);
		
		// The native query yields the id as Integer. It is widened to long and reloaded as an
		// entity through the factory's DAO, and null here means no lot matched.
		Integer identificadorLote = (Integer) q.uniqueResult();
		if(identificadorLote != null)
			return (LoteFabricacao) CoreDAOFactory.getInstance().getDAOLoteFabricacao().findByPrimaryKey(identificadorLote.longValue());
		return null;
	}

	/**
	 * Retorna o primeiro lote da grade devolvido por SALDO_PRODUTO_DETALHADO
	 * (tipo de quantidade 1), ordenado pela data de fabricacao.
	 * 
	 * @param gradeCor grade procurada
	 * @param data data do saldo; se nula, a data atual
	 * @param empresa empresa do saldo
	 * @return o lote encontrado ou null
	 * @throws ExceptionDatabase
	 */
	public LoteFabricacao findFirstLote(GradeCor gradeCor, Date data, Empresa empresa) throws ExceptionDatabase {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createSQLQuery("SELECT FIRST 1 p.ID_LOTE_FABRICACAO FROM " +
				"SALDO_PRODUTO_DETALHADO(null, null,:produto, :produto, :data, :grade, :grade, null, null, null, null, null, null, null, null, :idEmp, :idEmp, null, null,null,:tipoSaldo,:tipoSaldoQtde,:tipoCarregamento, null, null, null) P " +
				"inner join lote_fabricacao l on p.id_lote_fabricacao=l.id_lote_fabricacao order by l.data_fabricacao");
		
		q.setDate("data", data != null ? data : new Date());
		q.setParameter("idEmp", empresa != null ? empresa.getIdentificador() : null);
		q.setParameter("grade", gradeCor != null ? gradeCor.getIdentificador() : null);
		q.setParameter("produto", gradeCor != null ? gradeCor.getProdutoGrade().getProduto().getIdentificador() : null);
		q.setInteger("tipoSaldo", 4);
		// This binding is the only difference from findMelhorLote; the SQL and every other
		// parameter are the same.
		q.setInteger("tipoSaldoQtde", 1);
		q.setInteger("tipoCarregamento", 2);
		
		Integer identificadorLote = (Integer) q.uniqueResult();
		if (identificadorLote != null){
			
			return (LoteFabricacao) CoreDAOFactory.getInstance().getDAOLoteFabricacao().findByPrimaryKey(identificadorLote.longValue());
		}
		return null;
	}

	/**
	 * Uses the same filters as pesquisarLoteUnico, but setMaxResults(1) makes uniqueResult return
	 * one lot even when several match, or null when none does. With no ordering, the database
	 * decides which lot comes first.
	 */
	public LoteFabricacao findLoteFabricacaoUnico(Produto produto) {
		Criteria crit = CoreBdUtil.getInstance().getSession().createCriteria(LoteFabricacao.class);
		crit.add(Restrictions.eq("loteFabricacao", "UNICO"));
		crit.add(Restrictions.eq("unico", (short)1));
		crit.add(Restrictions.eq("produto", produto));
		crit.setMaxResults(1);
		return (LoteFabricacao) crit.uniqueResult();
	}
	
	/**
	 * Matches by name and product whatever the unico flag is. It is limited to one row with no
	 * ordering and returns null when none matches.
	 */
	public LoteFabricacao pesquisarLoteFabricacaoNaoUnico(Produto produto, String loteFabricacao) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("FROM LoteFabricacao l WHERE l.loteFabricacao = :lote AND l.produto = :produto");
        q.setEntity("produto", produto);
        q.setString("lote", loteFabricacao);
        q.setMaxResults(1);
        
        return (LoteFabricacao) q.uniqueResult();
	}

}
