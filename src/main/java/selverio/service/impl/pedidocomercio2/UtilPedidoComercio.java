/*
 * Searches products and kits by one text for a company and returns the matches as Object[] rows
 * sorted by name. Four HQL searches run on the current Hibernate session: products by name,
 * products by auxiliary code, barcode or id, kits by code and kits by description. Each search
 * applies its own length limits and returns an empty list when the text is outside them. setFlag
 * reshapes every row to seven slots, with a product/kit marker at the end, so rows of both kinds
 * can be merged and sorted together.
 */
package selverio.service.impl.pedidocomercio2;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Empresa;
import selverio.model.vo.OpcoesFaturamento;

import org.hibernate.Query;

public class UtilPedidoComercio {
	
	
	Object getProdutosKitsByTexto(String texto, OpcoesFaturamento opcoesFaturamento, Empresa empresa) throws ExceptionService {
		
		// Results are concatenated without removing duplicates; a product whose name and auxiliary
		// code both contain the text appears twice.
		List ret = new LinkedList();
		ret.addAll(findProdutoDescricao(texto, empresa));
		ret.addAll(findProdutoIdCodigoBarras(texto, opcoesFaturamento, empresa));
		ret.addAll(findKitProdutoCodigo(texto, empresa));
		ret.addAll(findKitProdutoDescricao(texto, empresa));
		
		orderLista(ret);
		
		return ret;
	}
	
	private List findProdutoDescricao(String text , Empresa empresa) throws ExceptionService{
		
		// Name search runs only for 3 to 115 characters, so "ab" finds nothing by name.
		if (text.length() > 115){
			return new LinkedList();
		}
		
		if(text.length() < 3){
			return new LinkedList();
		}
		
		Query q = CoreBdUtil.getInstance().getSession().createQuery("select p.identificador, p.nome, u.sigla, t.valorVenda, f.nome, cp.descricao  "
				+ "from TabelaPrecoCupomFiscalProduto t inner join t.produto p " +
				"inner join p.unidadeMedida u " +
				"left  join p.fabricante f "
				+ "left  join p.classificacaoProdutos cp "
				+ " where upper(p.nome) like :nome " +
				" and t.tabPrecoCupomFiscal.empresa = :empresa " +
				"and p.ativo = :ativo");
		// The match is a case-insensitive substring: "par" becomes "%PAR%".
		q.setString("nome","%"+text.toUpperCase()+"%");
		q.setEntity("empresa", empresa);
		q.setShort("ativo", (short)1);
		List l = q.list();
		l = setFlag(l, (short)0);
		
		
		return l;
	}
	
	private List findProdutoIdCodigoBarras(String text, OpcoesFaturamento opcoesFaturamento, Empresa empresa){
		// The limit uses the trimmed length, but the parse below uses the untrimmed text.
		if(text.trim().length()>13){
			return new LinkedList();
		}
		Long idPRod = 0l;
		try{
			// Text that does not parse as a number, such as "ABC", leaves idPRod at 0.
			idPRod =new Long(text);
		} catch (Throwable e) {
			
		}
		
		String query = "select p.identificador, p.nome, u.sigla, t.valorVenda, f.nome, cp.descricao  "
				+ "from TabelaPrecoCupomFiscalProduto t inner join t.produto p " +
				"inner join p.unidadeMedida u " +
				"left join p.fabricante f " +
				"left join p.codigoBarras c " +
				"left  join p.classificacaoProdutos cp "
				+ " where (upper(p.codigoAuxiliar) like :nome "
				+ " or c.codigoBarras = :codigo ";
		
		// The id clause is added only for positive numbers, and its parameter at the later check
		// uses the same test, so the query text and the bound parameters stay in step.
		if (idPRod > 0l){
			query = query + " or p.identificador=:identificador ";
		} 
		
		query = query + ") and t.tabPrecoCupomFiscal.empresa = :empresa " +
				"and p.ativo = :ativo"; 
		
		Query q = CoreBdUtil.getInstance().getSession().createQuery(query);
		q.setString("nome","%"+text.toUpperCase()+"%");
		q.setString("codigo",text);
		
		q.setEntity("empresa", empresa);
		q.setShort("ativo", (short)1);
		
		if (idPRod > 0l){
			q.setLong("identificador",idPRod);
		}
		
		List l = q.list();
		l = setFlag(l, (short)0);
		return l;
	}

	private Collection findKitProdutoCodigo(String texto, Empresa empresa) {
		// Kit code search has a 17-character upper limit but no minimum, so even a one-letter text
		// is searched.
		if(texto.length()>17){
			return new LinkedList();
		}
		
		// Kit rows have four columns, and index 2 holds codigoKit where product rows hold the unit
		// sigla.
		Query q = CoreBdUtil.getInstance().getSession().createQuery("select k.identificador, k.descricao,k.codigoKit, t.valorVenda  " +
				"from TabelaPrecoCupomKit t inner join t.kitProdutos k where upper(k.codigoKit) like :nome " +
				"and t.tabelaPrecoCupomFiscal.empresa = :empresa"
				);
		q.setString("nome","%"+texto.toUpperCase()+"%");
		q.setEntity("empresa", empresa);
		List l = q.list();
		
		l = setFlag(l, (short)1);
		
		return l;
	}
	
	private Collection findKitProdutoDescricao(String texto, Empresa empresa) {
		
		if(texto.length()>145){
			return new LinkedList();
		}
		
		Query q = CoreBdUtil.getInstance().getSession().createQuery(
				"select k.identificador, k.descricao,k.codigoKit, t.valorVenda  " +
				"from TabelaPrecoCupomKit t inner join t.kitProdutos k where upper(k.descricao) like :nome " +
				"and t.tabelaPrecoCupomFiscal.empresa = :empresa");
		q.setString("nome","%"+texto.toUpperCase()+"%");
		q.setEntity("empresa", empresa);
		List l = q.list();
		
		l = setFlag(l, (short)1);
		
		return l;
	}

	//Acrescenta na posicao 6 o tipo do registro (0 = produto, 1 = kit)
	private List setFlag(List l, short flag){
		// Rows shorter than six columns get null at 4 and 5. For example, the kit row [id, "Kit
		// A", "K1", 10.0] becomes [id, "Kit A", "K1", 10.0, null, null, 1].
		List toRet = new LinkedList();
		for (Object o : l) {
			Object ar[] = (Object[]) o;
			Object ar1[] = new Object[7];
			
			ar1[0] = ar[0];
			ar1[1] = ar[1];
			ar1[2] = ar[2];
			ar1[3] = ar[3];
			
			ar1[4] = ar.length > 4 ? ar[4] : null;
			ar1[5] = ar.length > 5 ? ar[5] : null;
			ar1[6] = flag;
			
			toRet.add(ar1);			
		}
		return toRet;
	}
	
	private List setFlagTabPreco(List l, short flag){
		List toRet = new LinkedList();
		for (Object o : l) {
			Object ar[] = (Object[]) o;
			Object ar1[] = new Object[7];
			
			ar1[0] = ar[0];
			ar1[1] = ar[1];
			ar1[2] = ar[2];
			ar1[3] = ar[3]; 
			
			ar1[4] = ar[4];
			ar1[5] = ar[5];
			ar1[6] = flag;
			
			toRet.add(ar1);			
		}
		return toRet;
	}
	
	private void orderLista(List ret){
		// Sorting compares index 1, the product name or kit description, ignoring case.
		// Collections.sort is stable, so rows with equal names keep the order in which they were
		// merged.
		Collections.sort(ret, new Comparator<Object[]>() {
			@Override
			public int compare(Object[] o1, Object[] o2) {
				String s1 = (String) o1[1];
				String s2 = (String) o2[1];
				return s1.compareToIgnoreCase(s2);
			}
		});
	}

}
